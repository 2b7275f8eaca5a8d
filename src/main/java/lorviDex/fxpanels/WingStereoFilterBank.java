package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "Even 88 Gate" in a strip's gate or dynamics slot.
 */
public final class WingStereoFilterBank extends PluginPanel {

    public WingStereoFilterBank(ScreenManager screen) {
        super(screen, "Even 88 Gate");
    }
}
