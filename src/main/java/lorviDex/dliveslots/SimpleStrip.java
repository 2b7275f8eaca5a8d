package lorviDex.dliveslots;

import lorviDex.ha.SlotIds;
import lorviDex.signal.Signal;
import lorviDex.strips.StripBase;

/** The compressor object of a dLive strip, with the ids of the standard compressor. */
public class SimpleStrip extends StripBase {
    public SimpleStrip(Signal signal, SlotIds source) {
        super(signal, source);
    }
}
