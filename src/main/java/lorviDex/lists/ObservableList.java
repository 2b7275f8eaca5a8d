package lorviDex.lists;

import lorviDex.param.ListObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list that tells its observers about every item added, replaced, set again or removed.
 */
public class ObservableList<T> implements lorviDex.data.DataList<T> {
    protected final List<T> items = new ArrayList<>();
    private final List<ListObserver<T>> observers = new CopyOnWriteArrayList<>();

    public void addListener(ListObserver<T> observer) {
        observers.add(observer);
    }

    public void removeListener(ListObserver<T> observer) {
        observers.remove(observer);
    }

    @Override
    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    public void add(T item) {
        int index = items.size();
        items.add(item);
        for (ListObserver<T> o : observers) o.onAdded(item, this, index, 1);
    }

    /** Replaces the item at index; setting the same item again reports it as changed. */
    public void set(int index, T item) {
        T old = items.set(index, item);
        for (ListObserver<T> o : observers) {
            if (old == item) {
                o.onChanged(item, this, index);
            } else {
                o.onReplaced(old, item, this, index, 1);
            }
        }
    }

    /** Removes the first equal item; returns whether there was one. */
    public boolean removeItem(Object item) {
        int index = items.indexOf(item);
        if (index < 0) return false;
        T removed = items.remove(index);
        for (ListObserver<T> o : observers) o.onRemoved(removed, this, index, 1);
        return true;
    }

    /** Removes all items, the last one first. */
    public void clear() {
        for (int index = items.size() - 1; index >= 0; index--) {
            T removed = items.remove(index);
            for (ListObserver<T> o : observers) o.onRemoved(removed, this, index, 1);
        }
    }

    /** The position of the first equal item, or -1. */
    public int find(Object item) {
        return items.indexOf(item);
    }

    /** Sorts the items by their text ({@link Object#toString()}), which is what {@link #names()} shows. */
    public void sort() {
        List<T> sorted = new ArrayList<>(items);
        sorted.sort((a, b) -> String.valueOf(a).compareTo(String.valueOf(b)));
        for (int i = 0; i < sorted.size(); i++) {
            if (sorted.get(i) != items.get(i)) set(i, sorted.get(i));
        }
    }

    /** The text of each item, in list order. */
    public String[] names() {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
        return names;
    }
}
