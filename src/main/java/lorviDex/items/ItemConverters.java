package lorviDex.items;

import lorviDex.options.LengthOption;
import lorviDex.options.Option;
import lorviDex.options.TextOption;

/**
 * Value rules of the items of a strip's panel.
 */
public final class ItemConverters {
    /** A name: free text of at most 8 characters. */
    public static final Option[] NAME = new Option[] { new TextOption(), new LengthOption(8) };

    private ItemConverters() {
    }
}
