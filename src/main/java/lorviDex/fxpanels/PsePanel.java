package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "PSE" in a strip's gate or dynamics slot.
 */
public final class PsePanel extends PluginPanel {

    public PsePanel(ScreenManager screen) {
        super(screen, "PSE");
    }
}
