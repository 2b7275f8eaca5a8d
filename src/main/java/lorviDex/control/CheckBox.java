package lorviDex.control;

import lorviDex.button.ToggleButton;
import lorviDex.screen.ScreenManager;

/**
 * A labelled on/off box for a boolean setting: it shows the bound value lit while it is true,
 * and a click flips the value.
 */
public class CheckBox extends ToggleButton {

    public CheckBox(ScreenManager context, String label) {
        super(context, label);
        setAutoToggle(true);
    }
}
