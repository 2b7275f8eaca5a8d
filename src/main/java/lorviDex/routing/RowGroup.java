package lorviDex.routing;

import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;

import java.util.List;

/**
 * The rows of a routing grid as a group, one item for each row (the strip it stands for).
 */
public class RowGroup<T extends OptionItem> extends OptionGroup<T> {
    /** The same list as {@link #items}. */
    public final List<T> rows = items;

    public RowGroup(String name, int type) {
        super(name, type);
    }
}
