package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "Wave Designer" in a strip's gate or dynamics slot.
 */
public final class WaveDesignerPanel extends PluginPanel {

    public WaveDesignerPanel(ScreenManager screen) {
        super(screen, "Wave Designer");
    }
}
