package lorviDex.listItems;

import lorviDex.listeners.ValueListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The rows of a list, made from values by {@link #toListItem}; rows can be added, replaced and
 * inserted, and listeners hear every change.
 */
public abstract class ItemAdapter {

    /** Hears the changes of an adapter; told once of the adapter when added to it. */
    public interface Listener {
        default void attach(ItemAdapter adapter) {
        }

        default void detach(ItemAdapter adapter) {
        }

        default void itemsChanged(ItemAdapter adapter) {
        }
    }

    private final List<ListItem<?>> items = new ArrayList<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** The row that shows the value. */
    @SuppressWarnings("rawtypes")
    public abstract ListItem toListItem(Object value);

    protected static <T> ListItem<T> newItem(T value, String... columns) {
        return new ListItem<>(value, columns);
    }

    public final void add(ListItem<?> item) {
        items.add(item);
        fireChanged();
    }

    public final int size() {
        return items.size();
    }

    public final ListItem<?> get(int index) {
        return items.get(index);
    }

    /** Shows the value in the row at the index; an index just past the end adds a row. */
    public void bindItem(Object value, ValueListener listener, int index, int position) {
        final ListItem<?> item = toListItem(value);
        if (index == items.size()) {
            items.add(item);
        } else {
            items.set(index, item);
        }
        done(item, listener, position);
    }

    /** Replaces the row that showed {@code from} by one for {@code to}, placed at the index. */
    public void moveItem(Object from, Object to, ValueListener listener, int index, int position) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).value == from) {
                items.remove(i);
                break;
            }
        }
        final ListItem<?> item = toListItem(to);
        items.add(Math.min(Math.max(index, 0), items.size()), item);
        done(item, listener, position);
    }

    /** Adds a row for the value at the index. */
    public void insertItem(Object value, ValueListener listener, int index, int position) {
        final ListItem<?> item = toListItem(value);
        items.add(Math.min(Math.max(index, 0), items.size()), item);
        done(item, listener, position);
    }

    public final void addListener(Listener listener) {
        listeners.add(listener);
        listener.attach(this);
    }

    public final void removeListener(Listener listener) {
        if (listeners.remove(listener)) {
            listener.detach(this);
        }
    }

    /** Lets go of every listener. */
    public final void dispose() {
        for (Listener listener : listeners) {
            removeListener(listener);
        }
    }

    private void done(ListItem<?> item, ValueListener listener, int position) {
        fireChanged();
        if (listener != null) {
            listener.onValue(item, position);
        }
    }

    private void fireChanged() {
        for (Listener listener : listeners) {
            listener.itemsChanged(this);
        }
    }
}
