package lorviDex.buttons;

import lorviDex.screen.ScreenManager;

/**
 * A button that runs an action when pushed; the number chooses the text size.
 */
public class PushButton extends lorviDex.controls.ButtonWidget {

    public PushButton(ScreenManager context, String text) {
        super(context, text);
    }

    /**
     * @param style a {@link lorviDex.style.TextStyle} number
     */
    public PushButton(ScreenManager context, String text, int style) {
        super(context, text, style);
    }
}
