package lorviDex.wingscreens;

import lorviDex.module.BasicModulePanel;
import lorviDex.screen.ScreenManager;

/**
 * The channel strip module of the WING family: the strip's name above its level meters.
 */
public final class StripPanel extends BasicModulePanel {

    public StripPanel(ScreenManager screen) {
        super(screen);
    }
}
