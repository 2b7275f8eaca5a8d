package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "Eternal" in a strip's gate or dynamics slot.
 */
public final class EternalPanel extends PluginPanel {

    public EternalPanel(ScreenManager screen) {
        super(screen, "Eternal");
    }
}
