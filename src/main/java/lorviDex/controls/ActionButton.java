package lorviDex.controls;

import lorviDex.screen.ScreenManager;

/**
 * A button for an action of a dialog or panel; the number chooses the text size.
 */
public class ActionButton extends ButtonWidget {

    public ActionButton(ScreenManager context, String text) {
        super(context, text);
    }

    /**
     * @param style a {@link lorviDex.style.TextStyle} number
     */
    public ActionButton(ScreenManager context, String text, int style) {
        super(context, text, style);
    }
}
