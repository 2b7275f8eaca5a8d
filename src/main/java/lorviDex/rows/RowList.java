package lorviDex.rows;

/**
 * The rows of a table, made as {@link Row}s.
 *
 * @param <T> the type of the rows' items
 */
public class RowList<T> extends lorviDex.yn.RowList<T> {

    @Override
    protected lorviDex.yn.Row<T> createRow(T item, int index, String[] texts) {
        return new Row<>(item, index, texts);
    }
}
