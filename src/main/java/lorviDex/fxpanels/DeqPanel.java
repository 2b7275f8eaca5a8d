package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "Dynamic EQ" in a strip's gate or dynamics slot.
 */
public final class DeqPanel extends PluginPanel {

    public DeqPanel(ScreenManager screen) {
        super(screen, "Dynamic EQ");
    }
}
