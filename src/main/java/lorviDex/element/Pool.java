package lorviDex.element;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/**
 * Keeps the views made for a changing number of items, so that they are made only once and reused.
 *
 * @param <T> the view type
 */
public final class Pool<T> {

    private final Supplier<T> factory;
    /** Every view made so far, in the order made. */
    public final List<T> items = new ArrayList<>();

    public Pool(Supplier<T> factory) {
        this.factory = factory;
    }

    /**
     * The first count views, making the missing ones.
     */
    public synchronized List<T> obtain(int count) {
        while (items.size() < count) {
            items.add(factory.get());
        }
        return Collections.unmodifiableList(new ArrayList<>(items.subList(0, Math.max(0, count))));
    }

    public synchronized int size() {
        return items.size();
    }
}
