package lorviDex.param;

/**
 * A list of items that can be read by position.
 */
public interface ItemSource<T> {
    int size();

    T get(int index);
}
