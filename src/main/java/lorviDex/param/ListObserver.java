package lorviDex.param;

import lorviDex.lists.ObservableList;

/**
 * Told about every change of an {@link ObservableList}. Index is the position of the first item
 * concerned, count the number of items concerned.
 */
public interface ListObserver<T> {
    void onAdded(T item, ItemSource<T> source, int index, int count);

    void onReplaced(T oldItem, T newItem, ItemSource<T> source, int index, int count);

    /** The item at index was set again, e.g. after it changed inside. */
    void onChanged(Object item, ObservableList<?> list, int index);

    void onRemoved(T item, ItemSource<T> source, int index, int count);
}
