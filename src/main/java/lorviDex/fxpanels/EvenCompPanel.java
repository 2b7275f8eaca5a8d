package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "Even Comp" in a strip's gate or dynamics slot.
 */
public final class EvenCompPanel extends PluginPanel {

    public EvenCompPanel(ScreenManager screen) {
        super(screen, "Even Comp");
    }
}
