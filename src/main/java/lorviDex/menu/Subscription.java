package lorviDex.menu;

import lorviDex.binding.ValueConverter;
import lorviDex.channel6.DataSource;
import lorviDex.param.Parameter;
import lorviDex.service.ValueListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Passes the value changes of a mixer's model that a listener (an API client) subscribed to on to
 * it, each converted in the style the key was subscribed with ("val" for plain values, "norm" for
 * normalized positions). Without echo, a value that is the same as the last one passed on for its
 * path is not passed on again.
 */
public class Subscription implements Listener {
    private final ValueListener listener;
    private final ValueConverter converter = new ValueConverter();
    private final Map<String, String> styles = new HashMap<>();
    private final Map<String, Object> lastSent = new HashMap<>();
    /** Whether unchanged values are passed on again. */
    public boolean echo = true;
    private EventDispatcher dispatcher;

    public Subscription(ValueListener listener) {
        this.listener = listener;
    }

    /** Binds the subscription to the dispatcher of a mixer's model; earlier keys stay with the old one. */
    public synchronized void bind(EventDispatcher dispatcher, DataSource<?> source) {
        this.dispatcher = dispatcher;
        this.lastSent.clear();
    }

    /** Subscribes to the changes under the key ("*" for all) in the style. */
    public synchronized void subscribe(String key, String style) {
        styles.put(key, style);
        if (dispatcher != null) {
            dispatcher.addListenerAt(this, key);
        }
    }

    public synchronized void unsubscribe(String key) {
        styles.remove(key);
        if (dispatcher != null) {
            dispatcher.removeListenerAt(this, key);
        }
    }

    /** Ends every subscription. */
    public synchronized void close() {
        if (dispatcher != null) {
            for (String key : styles.keySet()) {
                dispatcher.removeListenerAt(this, key);
            }
        }
        styles.clear();
        lastSent.clear();
    }

    @Override
    public void onChange(Menu source, String path, Object value) {
        final String style;
        synchronized (this) {
            style = styleOf(path);
            if (style == null) {
                return;
            }
        }
        final Parameter<?> parameter = source == null ? null : source.getValue();
        final Object converted = parameter != null ? converter.toValue(parameter, style) : value;
        synchronized (this) {
            if (!echo && lastSent.containsKey(path) && Objects.equals(lastSent.get(path), converted)) {
                return;
            }
            lastSent.put(path, converted);
        }
        listener.valueChanged(path, style, converted);
    }

    /** The style of the first subscribed key the path falls under. */
    private String styleOf(String path) {
        final String all = styles.get("*");
        if (all != null) {
            return all;
        }
        for (Map.Entry<String, String> entry : styles.entrySet()) {
            if (entry.getKey().startsWith(path) || path.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }
}
