package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "Soul 9000" in a strip's gate or dynamics slot.
 */
public final class Soul9kPanel extends PluginPanel {

    public Soul9kPanel(ScreenManager screen) {
        super(screen, "Soul 9000");
    }
}
