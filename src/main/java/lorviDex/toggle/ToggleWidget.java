package lorviDex.toggle;

import lorviDex.button.ToggleButton;
import lorviDex.screen.ScreenManager;

/**
 * An on/off button with a label for a boolean parameter.
 */
public class ToggleWidget extends ToggleButton {

    public ToggleWidget(ScreenManager context) {
        super(context);
    }

    public ToggleWidget(ScreenManager context, String label) {
        super(context, label);
    }
}
