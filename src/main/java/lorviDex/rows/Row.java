package lorviDex.rows;

/**
 * A row of a layouts or controllers table: the item it stands for and the texts of its cells.
 *
 * @param <T> the type of the item
 */
public class Row<T> extends lorviDex.yn.Row<T> {

    public Row(T item, int index, String... texts) {
        super(item, index, texts);
    }
}
