package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "Dist" in a strip's gate or dynamics slot.
 */
public final class DistPanel extends PluginPanel {

    public DistPanel(ScreenManager screen) {
        super(screen, "Dist");
    }
}
