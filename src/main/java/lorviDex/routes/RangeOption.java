package lorviDex.routes;

import lorviDex.sources.SourceEntry;

/**
 * A block of consecutive channels of one source, such as "AES50-A 9-16": size channels from the
 * zero-based offset.
 */
public class RangeOption implements SourceEntry {

    public final String name;
    public final int offset;
    public final int size;

    public RangeOption(String name, int offset, int size) {
        this.name = name;
        this.offset = offset;
        this.size = size;
    }

    /** The name of the block's channel at index (0 to size - 1), e.g. "AES50-A 9". */
    public String channelName(int index) {
        return name + " " + (offset + index + 1);
    }

    @Override
    public String label(int index) {
        return channelName(index);
    }

    @Override
    public String toString() {
        return name + " " + (offset + 1) + "-" + (offset + size);
    }
}
