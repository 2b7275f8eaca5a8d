package lorviDex.strips;

import lorviDex.ha.SlotIds;
import lorviDex.ha.SlotTableIds;
import lorviDex.signal.Signal;

/** The compressor object of an Allen &amp; Heath strip with the slot ids of its side chain. */
public class StripBase extends SlotTableIds {
    public StripBase(Signal signal, SlotIds source) {
        super(signal, source);
    }
}
