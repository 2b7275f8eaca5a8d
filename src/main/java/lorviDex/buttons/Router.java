package lorviDex.buttons;

import lorviDex.button.ToggleButton;
import lorviDex.screen.ScreenManager;

/**
 * A switch that routes a signal through a processing block or around it, shown as an on/off
 * button for the block's enable parameter.
 */
public abstract class Router extends ToggleButton {

    /**
     * The standard router button, labelled "On".
     */
    public static final class Impl extends Router {
        public Impl(ScreenManager context) {
            super(context, "On");
        }
    }

    protected Router(ScreenManager context, String label) {
        super(context, label);
    }
}
