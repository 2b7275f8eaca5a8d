package lorviDex.dialog;

import lorviDex.screen.ScreenManager;

/**
 * A dialog window whose content a subclass places in
 * {@link #layoutContent(float, float, float, float)}.
 */
public class DialogBase extends lorviDex.dialogs.Widget {

    public DialogBase(ScreenManager context) {
        super(context);
    }

    /**
     * Fills most of the window, as the content of these dialogs is a long list.
     */
    @Override
    public float measureHeight(float width, float maxHeight) {
        return maxHeight * 0.8f;
    }
}
