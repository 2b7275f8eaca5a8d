package lorviDex.choice;

import lorviDex.lists.ListSelector;
import lorviDex.screen.ScreenManager;

/**
 * One column of a choice tree: the options of one level, of which the bound selection is one.
 */
public class ChoiceColumn extends ListSelector {

    public ChoiceColumn(ScreenManager context) {
        super(context);
    }

    public final void addOption(String label) {
        addItem(label);
    }

    public final void clearOptions() {
        clearItems();
    }
}
