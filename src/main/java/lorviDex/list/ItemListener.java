package lorviDex.list;

/**
 * Told of what the user does with the items of a list or table: a click, a change of an item's
 * state, and a request to edit it. The index tells which item (or action) it was.
 */
public interface ItemListener<T> {
    void onItemClick(int index, T item);

    void onItemChange(int index, int state, T item);

    void onItemEdit(int index, T item);
}
