package lorviDex.util;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Fills a typed array item by item. With the expected count given up front, {@link #items} ends up
 * exactly full.
 */
public final class ArrayBuilder<T> {
    /** The array filled so far; its length is the capacity. */
    public T[] items;
    /** How many items were added. */
    public int size;

    @SuppressWarnings("unchecked")
    public ArrayBuilder(Class<T> type, int capacity) {
        this.items = (T[]) Array.newInstance(type, capacity);
    }

    public void add(T item) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size + 1);
        }
        items[size++] = item;
    }
}
