package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "L100" in a strip's gate or dynamics slot.
 */
public final class L100Panel extends PluginPanel {

    public L100Panel(ScreenManager screen) {
        super(screen, "L100");
    }
}
