package lorviDex.dialog;

import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;

/**
 * A dialog to pick one of several names.
 */
public class SelectionDialog extends ChoiceDialog {

    public SelectionDialog(ScreenManager context, String title, String[] names, ClickListener callback) {
        super(context, title, names, callback);
    }
}
