package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "Auto Rider" in a strip's gate or dynamics slot.
 */
public final class RidePanel extends PluginPanel {

    public RidePanel(ScreenManager screen) {
        super(screen, "Auto Rider");
    }
}
