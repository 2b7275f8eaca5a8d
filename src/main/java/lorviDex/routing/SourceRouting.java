package lorviDex.routing;

import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;

import java.util.Collection;

/**
 * The routing of the inputs of a mixer: the groups of sources an input can take, one column per
 * source.
 */
public class SourceRouting extends GroupList<OptionItem> {

    public SourceRouting(Collection<? extends OptionGroup<OptionItem>> groups) {
        super(groups);
    }

    /** The number of columns. */
    public final int getColumns() {
        return itemCount();
    }
}
