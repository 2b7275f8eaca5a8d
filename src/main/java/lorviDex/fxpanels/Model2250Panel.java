package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "2250" in a strip's gate or dynamics slot.
 */
public final class Model2250Panel extends PluginPanel {

    public Model2250Panel(ScreenManager screen) {
        super(screen, "2250");
    }
}
