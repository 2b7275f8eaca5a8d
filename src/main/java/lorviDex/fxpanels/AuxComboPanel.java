package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "PSE / LA" in a strip's gate or dynamics slot.
 */
public final class AuxComboPanel extends PluginPanel {

    public AuxComboPanel(ScreenManager screen) {
        super(screen, "PSE / LA");
    }
}
