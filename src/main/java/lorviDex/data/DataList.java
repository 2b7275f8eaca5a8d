package lorviDex.data;

import lorviDex.param.ItemSource;
import lorviDex.param.ListObserver;

/**
 * A list of items that views show: read by position or in order, and observed for changes.
 */
public interface DataList<T> extends ItemSource<T>, Iterable<T> {

    void addListener(ListObserver<T> observer);

    void removeListener(ListObserver<T> observer);
}
