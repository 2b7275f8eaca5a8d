package lorviDex.ui;

/**
 * Told when an item of a list or grid is clicked.
 *
 * @param <T> the item type
 */
@FunctionalInterface
public interface ItemClickListener<T> {

    void onClick(int index, T item);
}
