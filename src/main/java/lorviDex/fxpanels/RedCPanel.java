package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "Red C" in a strip's gate or dynamics slot.
 */
public final class RedCPanel extends PluginPanel {

    public RedCPanel(ScreenManager screen) {
        super(screen, "Red C");
    }
}
