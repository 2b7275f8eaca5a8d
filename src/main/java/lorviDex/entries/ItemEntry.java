package lorviDex.entries;

import lorviDex.items.MixItem;
import lorviDex.param.Parameter;

/**
 * The name the setup pages make a labelled switch by; the entry is a {@link MixItem}.
 */
public final class ItemEntry {

    private ItemEntry() {
    }

    public static MixItem item(String label, Parameter<Boolean> value) {
        return MixItem.create(label, value);
    }
}
