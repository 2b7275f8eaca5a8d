package lorviDex.channelpanels;

import lorviDex.module.BasicModulePanel;
import lorviDex.screen.ScreenManager;

/**
 * The channel strip module of the X32/M32 family: the strip's name above its level meters.
 */
public final class ChannelStripPanel extends BasicModulePanel {

    public ChannelStripPanel(ScreenManager screen) {
        super(screen);
    }
}
