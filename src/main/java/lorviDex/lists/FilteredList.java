package lorviDex.lists;

import lorviDex.param.ItemSource;
import lorviDex.param.ListObserver;

import java.util.function.Predicate;

/**
 * The items of a source list that pass a filter, in source order. It is rebuilt whenever the
 * source changes.
 */
public class FilteredList<T> extends ObservableList<T> {
    private final ObservableList<T> source;
    private final Predicate<? super T> filter;

    public FilteredList(ObservableList<T> source, Predicate<? super T> filter) {
        this.source = source;
        this.filter = filter;
        source.addListener(new Rebuild<>(this));
        rebuild();
    }

    /** The items of source that the other list holds too; follows changes of both lists. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public FilteredList(ObservableList<T> source, ObservableList<?> present) {
        this(source, item -> present.find(item) >= 0);
        ((ObservableList) present).addListener(new Rebuild(this));
    }

    /** Takes the passing items of the source again. */
    public final void rebuild() {
        clear();
        for (T item : source) {
            if (filter.test(item)) add(item);
        }
    }

    private static final class Rebuild<S> implements ListObserver<S> {
        private final FilteredList<?> list;

        Rebuild(FilteredList<?> list) {
            this.list = list;
        }

        @Override
        public void onAdded(S item, ItemSource<S> source, int index, int count) {
            list.rebuild();
        }

        @Override
        public void onReplaced(S oldItem, S newItem, ItemSource<S> source, int index, int count) {
            list.rebuild();
        }

        @Override
        public void onChanged(Object item, ObservableList<?> changed, int index) {
            list.rebuild();
        }

        @Override
        public void onRemoved(S item, ItemSource<S> source, int index, int count) {
            list.rebuild();
        }
    }
}
