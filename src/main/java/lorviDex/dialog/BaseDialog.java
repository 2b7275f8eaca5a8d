package lorviDex.dialog;

import lorviDex.screen.ScreenManager;

/**
 * A dialog window whose content is given by a subclass.
 */
public class BaseDialog extends lorviDex.dialogs.Widget {

    public BaseDialog(ScreenManager context) {
        super(context);
    }

    /**
     * The same as {@link #setOnClose}: told whether the dialog was confirmed.
     */
    public void setOnDismiss(CloseListener listener) {
        setOnClose(listener);
    }
}
