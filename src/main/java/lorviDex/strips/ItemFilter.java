/*
 * Decides per menu item, given its key, whether it is excluded; true drops it.
 */
package lorviDex.strips;

import lorviDex.itemtree.MenuItem;

public interface ItemFilter
{
    boolean excludeItem(final String key, final MenuItem item);
}
