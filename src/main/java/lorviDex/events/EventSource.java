package lorviDex.events;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Numbered events of a session (such as a change of the layout) and the listeners of each number.
 */
public class EventSource {

    /** Hears the events of the numbers it was added for. */
    public interface Listener {
        void onEvent(int event);
    }

    private final Map<Integer, List<Listener>> listeners = new ConcurrentHashMap<>();

    public final void addListener(int event, Listener listener) {
        this.listeners.computeIfAbsent(event, e -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public final void removeListener(int event, Listener listener) {
        final List<Listener> list = this.listeners.get(event);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Tells the listeners of the number. */
    public final void fire(int event) {
        final List<Listener> list = this.listeners.get(event);
        if (list != null) {
            for (Listener listener : list) {
                listener.onEvent(event);
            }
        }
    }
}
