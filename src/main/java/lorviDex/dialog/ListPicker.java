package lorviDex.dialog;

import lorviDex.choice.ChoiceOption;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;

/**
 * A dialog to pick one of the options of a selector; the callback gets the position of the
 * picked option.
 */
public class ListPicker extends ChoiceDialog {

    public ListPicker(ScreenManager context, String title, ChoiceOption<?>[] items, ClickListener callback) {
        super(context);
        setTitle(title);
        String[] labels = new String[items == null ? 0 : items.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items[i] == null || items[i].label == null ? "" : String.valueOf(items[i].label);
        }
        setItems(labels, callback);
    }
}
