package lorviDex.buttons;

import lorviDex.controls.ButtonWidget;
import lorviDex.screen.ScreenManager;

/**
 * The button of a custom layout, as the layout's views colour and label it.
 */
public class ButtonView extends ButtonWidget {
    public ButtonView(ScreenManager context, String text) {
        super(context, text);
    }
}
