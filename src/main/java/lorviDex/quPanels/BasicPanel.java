package lorviDex.quPanels;

import lorviDex.module.BasicModulePanel;
import lorviDex.screen.ScreenManager;

/**
 * The module of a Qu channel strip: the strip's name above its input and output meters.
 */
public class BasicPanel extends BasicModulePanel {

    public BasicPanel(ScreenManager screen) {
        super(screen);
    }
}
