package lorviDex.layout3;

import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.device.OffsetTable;
import lorviDex.gating.GateIndex;
import lorviDex.gating.SelectionList;

public class LayoutBase {
    
    protected final MixerBase config;
    protected final GateIndex indexes;
    protected final SelectionList offsets;
    protected Channel current;
    
    public LayoutBase(MixerBase config, GateIndex indexes, OffsetTable offsets) {
        this.config = config;
        this.indexes = indexes;
        this.offsets = offsets;
    }

    /**
     * Needs select() to have set current; it compares entry indexes, not offsets.
     */
    public final boolean hasIndex(int index) {
        var list = indexes.entriesFor(current);
        for (var e : list) {
            if (e.index == index) return true;
        }
        return false;
    }

    /** The same as {@link #hasIndex(int)}: whether the current channel's entries hold this type. */
    public final boolean hasFeature(int index) {
        return hasIndex(index);
    }
    
    /** Offset of the given entry type within the current channel's entries */
    public final int indexOf(int type) {
        // Needs a selected type; the result is relative to the frame base, not absolute.
        return indexes.entriesFor(current).offsetOf(type);
    }

}
