package lorviDex.standardpanels;

import lorviDex.mixstrips.DynamicsStrip;
import lorviDex.screen.ScreenManager;

/**
 * The panel of the Avantis expander model of the gate slot.
 */
public final class ExpanderPanel extends DynamicsStrip {

    public ExpanderPanel(ScreenManager screen) {
        super(screen);
    }
}
