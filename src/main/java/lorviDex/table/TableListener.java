package lorviDex.table;

import lorviDex.list.ItemListener;

/**
 * Told of clicks, state changes and edit requests on the rows of a table.
 */
public interface TableListener extends ItemListener<Object> {
}
