package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "Fair Comp" in a strip's gate or dynamics slot.
 */
public final class FairPanel extends PluginPanel {

    public FairPanel(ScreenManager screen) {
        super(screen, "Fair Comp");
    }
}
