package lorviDex.clipboard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the user copied, by kind (such as "action"), to be pasted elsewhere in the app.
 */
public final class Clipboard {
    private final Map<String, Object> items = new ConcurrentHashMap<>();

    public void put(String key, Object item) {
        if (item == null) {
            this.items.remove(key);
        } else {
            this.items.put(key, item);
        }
    }

    /** The item copied under the key, or null. */
    public Object get(String key) {
        return this.items.get(key);
    }

    public boolean contains(String key) {
        return this.items.containsKey(key);
    }
}
