package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "Soul G" in a strip's gate or dynamics slot.
 */
public final class SoulGPanel extends PluginPanel {

    public SoulGPanel(ScreenManager screen) {
        super(screen, "Soul G");
    }
}
