package lorviDex.dialog;

import lorviDex.screen.ScreenManager;

/**
 * A dialog that reports a failure, with an Ok button.
 */
public class ErrorDialog extends Dialog {

    public ErrorDialog(ScreenManager context, String message) {
        super(context, message);
        setPositiveButton("Ok", null);
    }

    public static ErrorDialog create(ScreenManager context, String title, String message) {
        ErrorDialog dialog = new ErrorDialog(context, message);
        dialog.setTitle(title);
        return dialog;
    }
}
