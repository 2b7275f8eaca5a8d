package lorviDex.ev;

import lorviDex.aho.BaseParam;
import lorviDex.ha.SlotIds;
import lorviDex.signal.Signal;

/**
 * The ids of an Allen &amp; Heath gate object ("Gate, Input Channel n"), which the expander of a
 * strip is built on: the object itself, and the slot ids of its side chain filter in
 * {@link #source}.
 */
public class ExpanderSlotIds extends BaseParam {
    /** The slot ids of the side chain filter. */
    public final SlotIds source;

    public ExpanderSlotIds(final Signal signal, final SlotIds source) {
        super(signal);
        this.source = source;
    }

    /**
     * The id of the expander's mode in the gate object, as {@code dynamics3.DynamicsExpander} reads
     * it; not the channel index of {@link BaseParam#getIndex()}. It is not known to this build
     * (README, "Stand-ins"), so it is -1 and the mode is a value of the app alone.
     */
    @Override
    public int getIndex() {
        return -1;
    }
}
