package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "BDX 560" in a strip's gate or dynamics slot.
 */
public final class Bdx560Panel extends PluginPanel {

    public Bdx560Panel(ScreenManager screen) {
        super(screen, "BDX 560");
    }
}
