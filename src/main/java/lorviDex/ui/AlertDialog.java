package lorviDex.ui;

import lorviDex.dialog.ErrorDialog;
import lorviDex.screen.ScreenManager;

/**
 * Reports a failure in a dialog with an Ok button.
 */
public final class AlertDialog {

    private AlertDialog() {
    }

    public static ErrorDialog create(ScreenManager context, String title, String message) {
        return ErrorDialog.create(context, title, message);
    }
}
