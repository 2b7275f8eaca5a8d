package lorviDex.slots;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The slot lists of a console by type (1 shows or scenes, and so on), usable once the console has
 * sent them.
 */
public final class SlotRegistry {
    private final Map<Integer, SlotList> lists = new ConcurrentHashMap<>();
    private volatile boolean ready;

    public void register(int type, SlotList list) {
        this.lists.put(type, list);
    }

    /** The list of a type, or null. */
    public SlotList getList(int type) {
        return this.lists.get(type);
    }

    /** Whether the lists have been read from the console. */
    public boolean isReady() {
        return this.ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
