package lorviDex.dynamics2;

import lorviDex.control.Control;
import lorviDex.bus.Bus;

/**
 * A gate section whose key filter is fed from a bus of its own.
 */
public class GateControl extends Control {
    /** The bus the gate's key filter listens to. */
    public Bus filter;
}
