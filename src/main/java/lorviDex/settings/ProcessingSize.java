package lorviDex.settings;

import lorviDex.dson.DsonKey;

/**
 * Stored under "processingSize" in MixerSettings: one flag per processing view size, set when
 * views of that size are shown collapsed.
 */
public final class ProcessingSize {

    @DsonKey(name = "flags")
    public int flags;

    public boolean isSet(int index) {
        return (flags & (1 << index)) != 0;
    }

    public void set(int index, boolean value) {
        if (value) {
            flags |= 1 << index;
        } else {
            flags &= ~(1 << index);
        }
    }

    /** Whether views of the size are shown collapsed. */
    public boolean isCollapsed(int size) {
        return isSet(size);
    }
}
