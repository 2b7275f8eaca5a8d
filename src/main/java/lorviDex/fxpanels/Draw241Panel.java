package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The panel of the WING's plug-in model "Draw More 241" in a strip's gate or dynamics slot.
 */
public final class Draw241Panel extends PluginPanel {

    public Draw241Panel(ScreenManager screen) {
        super(screen, "Draw More 241");
    }
}
