package lorviDex.dialog;

import lorviDex.screen.ScreenManager;

/**
 * A dialog that shows a message with the buttons the caller adds.
 */
public class MessageDialog extends Dialog {

    public MessageDialog(ScreenManager context, String message) {
        super(context, message);
    }

    /**
     * Shows a message with an Ok button.
     */
    public static void show(ScreenManager context, String title, String message) {
        info(context, title, message).show();
    }

    /**
     * The same as {@link #show(ScreenManager, String, String)}.
     */
    public static void showMessage(ScreenManager context, String title, String message) {
        show(context, title, message);
    }
}
