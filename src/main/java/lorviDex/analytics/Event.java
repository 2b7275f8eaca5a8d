package lorviDex.analytics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A usage event: a category, an action and named values.
 */
public class Event {

    public final String category;
    public final String action;
    private final Map<String, String> values = new LinkedHashMap<>();

    public Event(String category, String action) {
        this.category = category;
        this.action = action;
    }

    /** Adds a named value and returns this event. */
    public Event put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Map<String, String> getValues() {
        return Collections.unmodifiableMap(values);
    }

    @Override
    public String toString() {
        return category + "/" + action + (values.isEmpty() ? "" : " " + values);
    }
}
