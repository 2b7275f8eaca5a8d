package lorviDex.pickers;

import lorviDex.choice.ChoiceOption;
import lorviDex.dialog.ChoiceDialog;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;

/**
 * A dialog to pick a model out of the options of a selector. An option is listed under its model's
 * name where there is one; the callback gets the position of the picked option.
 */
public final class ModelPicker extends ChoiceDialog {

    public ModelPicker(ScreenManager context, ChoiceOption<String>[] items, String[] names,
            ClickListener callback) {
        super(context);
        setTitle("Model");
        final String[] labels = new String[items == null ? 0 : items.length];
        for (int i = 0; i < labels.length; i++) {
            if (names != null && i < names.length && names[i] != null) {
                labels[i] = names[i];
            } else {
                labels[i] = items[i] == null || items[i].label == null ? "" : items[i].label;
            }
        }
        setItems(labels, callback);
    }
}
