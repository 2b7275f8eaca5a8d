package lorviDex.fxpanels;

import lorviDex.screen.ScreenManager;

/**
 * The expanded panel of the WING's plug-in model "Dynamic EQ", shown on its own page.
 */
public final class DeqInsertPanel extends PluginPanel {

    public DeqInsertPanel(ScreenManager screen) {
        super(screen, "Dynamic EQ");
    }
}
