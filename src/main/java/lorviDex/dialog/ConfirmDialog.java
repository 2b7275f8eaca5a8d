package lorviDex.dialog;

import lorviDex.screen.ScreenManager;

/**
 * A dialog that asks the user to confirm an action, given its buttons by the caller.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(ScreenManager context) {
        super(context);
    }

    public ConfirmDialog(ScreenManager context, String message) {
        super(context, message);
    }
}
