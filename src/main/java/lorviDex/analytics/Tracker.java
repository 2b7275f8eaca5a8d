package lorviDex.analytics;

import lorviDex.logging.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Collects usage events. The analytics service they were meant for cannot be reached from here,
 * so they are only written to the debug log and kept in a short history; nothing is sent.
 */
public final class Tracker {

    private static final int HISTORY = 50;
    private static final Tracker INSTANCE = new Tracker();

    private final Deque<Event> recent = new ArrayDeque<>();

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void track(Event event) {
        if (event == null) {
            return;
        }
        Log.debug("Tracker", event.toString());
        synchronized (recent) {
            recent.addLast(event);
            while (recent.size() > HISTORY) {
                recent.removeFirst();
            }
        }
    }

    /** The latest events, oldest first. */
    public List<Event> getRecent() {
        synchronized (recent) {
            return new ArrayList<>(recent);
        }
    }
}
