package lorviDex.indexed;

/**
 * Takes the items of a list one by one.
 *
 * @param <T> the item type
 */
public interface IndexedConsumer<T> {
    void accept(T item);
}
