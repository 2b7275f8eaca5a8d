package lorviDex.standardpanels;

import lorviDex.mixstrips.DynamicsStrip;
import lorviDex.screen.ScreenManager;

/**
 * The panel of the Avantis second expander model of the gate slot.
 */
public final class AltExpanderPanel extends DynamicsStrip {

    public AltExpanderPanel(ScreenManager screen) {
        super(screen);
    }
}
