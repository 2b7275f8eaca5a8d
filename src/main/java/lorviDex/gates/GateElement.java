package lorviDex.gates;

import lorviDex.mixstrips.DynamicsStrip;
import lorviDex.screen.ScreenManager;

/**
 * The gate panel of the SQ mixers: the gate's filter, its dynamics and its side-chain routing.
 */
public final class GateElement extends DynamicsStrip {

    public GateElement(ScreenManager screen) {
        super(screen);
        // Switched off like the base factory's gate strip.
        setEnabled(false);
    }
}
