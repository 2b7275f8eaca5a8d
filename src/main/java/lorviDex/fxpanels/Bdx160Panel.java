package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "BDX 160" in a strip's gate or dynamics slot.
 */
public final class Bdx160Panel extends PluginPanel {

    public Bdx160Panel(ScreenManager screen) {
        super(screen, "BDX 160");
    }
}
