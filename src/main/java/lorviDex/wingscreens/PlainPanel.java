package lorviDex.wingscreens;

import lorviDex.module.PlainModulePanel;
import lorviDex.screen.ScreenManager;

/**
 * The plain module of a WING strip: only the strip's name, filling the module.
 */
public final class PlainPanel extends PlainModulePanel {

    public PlainPanel(ScreenManager screen) {
        super(screen);
    }
}
