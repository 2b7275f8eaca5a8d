package lorviDex.routing;

import lorviDex.options.OptionItem;

/**
 * The label of one row of a routing grid: the strip of the row, in {@link #channel}.
 */
public class LinkRow extends OptionItem {

    public LinkRow(int id) {
        super(id);
    }
}
