package lorviDex.standardpanels;

import lorviDex.mixstrips.DynamicsStrip;
import lorviDex.screen.ScreenManager;

/**
 * The panel of gate model 13 of the Allen&Heath Desk family, named "expander".
 */
public final class ExpanderPanel extends DynamicsStrip {

    public ExpanderPanel(ScreenManager screen) {
        super(screen);
    }
}
