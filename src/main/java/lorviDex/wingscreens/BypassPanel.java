package lorviDex.wingscreens;

import lorviDex.panel.DynamicPanel;
import lorviDex.screen.ScreenManager;

/**
 * The bypass module of a WING strip: the gate panel bound to the strip's dynamics.
 */
public final class BypassPanel extends DynamicPanel {

    public BypassPanel(ScreenManager screen) {
        super(screen);
    }
}
