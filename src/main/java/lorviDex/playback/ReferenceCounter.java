package lorviDex.playback;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the users of numbered things: the first acquire and the last release of a number report
 * true, so that the thing is started and stopped once.
 */
public final class ReferenceCounter {
    private final Map<Integer, Integer> counts = new HashMap<>();

    /** Counts one more user; true when this is the first. */
    public synchronized boolean acquire(int id) {
        final int count = this.counts.getOrDefault(id, 0) + 1;
        this.counts.put(id, count);
        return count == 1;
    }

    /** Counts one user less; true when this was the last. A number without users stays at none. */
    public synchronized boolean release(int id) {
        final int count = this.counts.getOrDefault(id, 0);
        if (count <= 0) {
            return false;
        }
        if (count == 1) {
            this.counts.remove(id);
            return true;
        }
        this.counts.put(id, count - 1);
        return false;
    }
}
