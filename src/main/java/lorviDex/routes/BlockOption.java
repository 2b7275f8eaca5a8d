package lorviDex.routes;

import lorviDex.options.OptionItem;
import lorviDex.outputs.SourceOptionList;
import lorviDex.param.Parameter;
import lorviDex.sources.SourceEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of one routing block parameter: every block of size channels the console's local
 * inputs, AES50 ports and card can feed it from, in the order of the parameter's values.
 */
public class BlockOption extends SourceOptionList {

    /** The sources and their channel counts, in value order. */
    private static final String[] SOURCES = {"Local", "AES50-A", "AES50-B", "Card"};
    private static final int[] CHANNELS = {32, 48, 48, 32};

    /** The choices, one per source block; the list of this group's items. */
    public final List<OptionItem> signals;
    protected final int size;
    private final boolean ready;

    public BlockOption(String label, int data, Parameter<Integer> target, int size) {
        super(label, data, target);
        this.size = size;
        this.signals = items;
        this.ready = true;
        // The base constructor runs before size is known, so the items are made here.
        populateItems();
    }

    @Override
    public final void populateItems() {
        if (ready) {
            super.populateItems();
        }
    }

    @Override
    protected SourceEntry[] getEntries() {
        return toArray(blocks(size));
    }

    /** The blocks of size channels of every source, in value order. */
    protected static List<SourceEntry> blocks(int size) {
        final List<SourceEntry> entries = new ArrayList<>();
        for (int s = 0; s < SOURCES.length; s++) {
            for (int offset = 0; offset + size <= CHANNELS[s]; offset += size) {
                entries.add(new RangeOption(SOURCES[s], offset, size));
            }
        }
        return entries;
    }

    protected static SourceEntry[] toArray(List<SourceEntry> entries) {
        return entries.toArray(new SourceEntry[0]);
    }

    /** The block a value of a block parameter of this size selects, or null when out of range. */
    public static SourceEntry blockAt(int value, int size) {
        final List<SourceEntry> entries = blocks(size);
        return value >= 0 && value < entries.size() ? entries.get(value) : null;
    }
}
