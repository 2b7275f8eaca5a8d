package lorviDex.sources;

import lorviDex.param.Parameter;
import lorviDex.routes.BlockOption;
import lorviDex.routes.RangeOption;

import java.util.List;

/**
 * The choices of a routing block parameter on a console with user routing: the source blocks plus
 * the blocks of the 32 user inputs.
 */
public final class ChannelSourceList extends BlockOption {

    public static final int USER_INPUTS = 32;
    /** The name of the user input blocks. */
    public static final String USER_IN = "User In";

    public ChannelSourceList(String label, int data, Parameter<Integer> target, int size) {
        super(label, data, target, size);
    }

    @Override
    protected SourceEntry[] getEntries() {
        return toArray(entriesFor(size));
    }

    /** The blocks of size channels, in value order: the source blocks, then the user input blocks. */
    public static List<SourceEntry> entriesFor(int size) {
        final List<SourceEntry> entries = blocks(size);
        for (int offset = 0; offset + size <= USER_INPUTS; offset += size) {
            entries.add(new RangeOption(USER_IN, offset, size));
        }
        return entries;
    }
}
