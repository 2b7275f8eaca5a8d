package lorviDex.dliverta;

import lorviDex.signal.Signal;
import lorviDex.slot.SlotBase;

/** The "RTA Control Manager" object of a dLive console. */
public class RtaControls extends SlotBase {
    public RtaControls(Signal signal) {
        super(signal);
    }
}
