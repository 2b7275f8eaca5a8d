package lorviDex.tablemodel;

import lorviDex.yn.Row;
import lorviDex.yn.RowList;

/**
 * The rows of a data table, made as {@link RowItem}s.
 *
 * @param <T> the type of the rows' values
 */
public class TableRows<T> extends RowList<T> {

    @Override
    protected Row<T> createRow(T item, int index, String[] texts) {
        return new RowItem<>(item, index, texts);
    }
}
