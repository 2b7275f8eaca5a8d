package lorviDex.mixerui;

import lorviDex.module.BasicModulePanel;
import lorviDex.screen.ScreenManager;

/**
 * The module of an SQ channel strip: the strip's name above its input and output meters.
 */
public class StripPanel extends BasicModulePanel {

    public StripPanel(ScreenManager screen) {
        super(screen);
    }
}
