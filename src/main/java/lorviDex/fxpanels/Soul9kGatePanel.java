package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "Soul 9000 Gate" in a strip's gate or dynamics slot.
 */
public final class Soul9kGatePanel extends PluginPanel {

    public Soul9kGatePanel(ScreenManager screen) {
        super(screen, "Soul 9000 Gate");
    }
}
