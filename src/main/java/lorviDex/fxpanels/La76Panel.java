package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "76 Limiter Amp" in a strip's gate or dynamics slot.
 */
public final class La76Panel extends PluginPanel {

    public La76Panel(ScreenManager screen) {
        super(screen, "76 Limiter Amp");
    }
}
