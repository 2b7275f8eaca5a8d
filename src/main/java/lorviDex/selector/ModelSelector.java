/*
 * Selector labelled "Model" whose picker shows the options with display names from the subclass's
 * getModels, and whose value text may wrap to two lines.
 */
package lorviDex.selector;

import lorviDex.switching.NamedItem;
import lorviDex.pickers.ModelPicker;
import lorviDex.screen.ScreenManager;

public abstract class ModelSelector extends SimpleSelector {
    protected abstract NamedItem<?>[] getModels();

    public ModelSelector(ScreenManager screen) {
        super(screen, "Model");
        getValueLabel().maxLines = 2;
    }
    @Override
    protected final void openPicker(int selectedIndex) {
        NamedItem<?>[] models = this.getModels();
        // Names line up with items by position; a null model leaves a null name at that position.
        String[] names = new String[items.length];
        for (int i = 0; i < models.length; i++) {
            NamedItem<?> model;
            if ((model = models[i]) == null) continue;
            names[i] = model.displayName;
        }
        final ModelPicker picker = new ModelPicker(screen, items, names, this::commitSelection);
        picker.show();
    }
}
