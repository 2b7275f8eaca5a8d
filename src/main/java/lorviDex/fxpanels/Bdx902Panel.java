package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "BDX902 DeEsser" in a strip's gate or dynamics slot.
 */
public final class Bdx902Panel extends PluginPanel {

    public Bdx902Panel(ScreenManager screen) {
        super(screen, "BDX902 DeEsser");
    }
}
