package lorviDex.yn;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The rows of a table in order, each made from an item and the texts of its cells.
 *
 * @param <T> the type of the rows' items
 */
public class RowList<T> implements Iterable<Row<T>> {
    private final List<Row<T>> rows = new ArrayList<>();

    /** Adds a row for the item with one text per column (null for a cell without text). */
    public Row<T> add(T item, String... texts) {
        Row<T> row = createRow(item, rows.size(), texts);
        rows.add(row);
        return row;
    }

    /** Makes the row for an item; subclasses make their own row type. */
    protected Row<T> createRow(T item, int index, String[] texts) {
        return new Row<>(item, index, texts);
    }

    public Row<T> get(int index) {
        return rows.get(index);
    }

    public int size() {
        return rows.size();
    }

    public boolean isEmpty() {
        return rows.isEmpty();
    }

    @Override
    public Iterator<Row<T>> iterator() {
        return rows.iterator();
    }
}
