package lorviDex.standardpanels;

import lorviDex.mixstrips.DynamicsStrip;
import lorviDex.screen.ScreenManager;

/**
 * The panel of gate model 14 of the Allen&Heath Desk family, the second one named "expander".
 */
public final class AltExpanderPanel extends DynamicsStrip {

    public AltExpanderPanel(ScreenManager screen) {
        super(screen);
    }
}
