package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "LA Leveler" in a strip's gate or dynamics slot.
 */
public final class LaAmpPanel extends PluginPanel {

    public LaAmpPanel(ScreenManager screen) {
        super(screen, "LA Leveler");
    }
}
