package lorviDex.listItems;

/**
 * A row of a list: the value it stands for and the texts of its columns.
 *
 * @param <T> the type of the value
 */
public final class ListItem<T> {
    public final T value;
    public final String[] columns;

    public ListItem(T value, String... columns) {
        this.value = value;
        this.columns = columns;
    }

    @Override
    public String toString() {
        return columns.length > 0 ? columns[0] : String.valueOf(value);
    }
}
