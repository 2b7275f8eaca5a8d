package lorviDex.ui;

/**
 * Told when an item of a list or grid is pressed long.
 *
 * @param <T> the item type
 */
@FunctionalInterface
public interface ItemLongClickListener<T> {

    void onLongClick(int index, T item);
}
