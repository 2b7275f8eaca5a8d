package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "Soul Warmth Pre" in a strip's gate or dynamics slot.
 */
public final class SoulWarmthPanel extends PluginPanel {

    public SoulWarmthPanel(ScreenManager screen) {
        super(screen, "Soul Warmth Pre");
    }
}
