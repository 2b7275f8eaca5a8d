package lorviDex.change;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners about changes to the lists it keeps, each list known by a type number: an entry
 * added, changed or replaced by another.
 */
public class ChangeSource {

    /** Hears the changes of one list. */
    public interface ChangeListener {
        void onInserted(Object value, int index);

        void onChanged(Object value, int index);

        void onReplaced(Object from, Object to, int index);
    }

    private final Map<Integer, List<ChangeListener>> listeners = new ConcurrentHashMap<>();

    public void addChangeListener(int type, ChangeListener listener) {
        listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeChangeListener(int type, ChangeListener listener) {
        final List<ChangeListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void fireInserted(int type, Object value, int index) {
        for (ChangeListener listener : listenersOf(type)) {
            listener.onInserted(value, index);
        }
    }

    public void fireChanged(int type, Object value, int index) {
        for (ChangeListener listener : listenersOf(type)) {
            listener.onChanged(value, index);
        }
    }

    public void fireReplaced(int type, Object from, Object to, int index) {
        for (ChangeListener listener : listenersOf(type)) {
            listener.onReplaced(from, to, index);
        }
    }

    private List<ChangeListener> listenersOf(int type) {
        final List<ChangeListener> list = listeners.get(type);
        return list != null ? list : List.of();
    }
}
