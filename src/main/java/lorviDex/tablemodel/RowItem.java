package lorviDex.tablemodel;

import lorviDex.yn.Row;

/**
 * A row of a {@link TableRows} list; {@link #value} is the row's item.
 *
 * @param <T> the type of the value
 */
public class RowItem<T> extends Row<T> {
    public final T value;

    public RowItem(T value, int index, String... texts) {
        super(value, index, texts);
        this.value = value;
    }
}
