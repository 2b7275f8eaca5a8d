package lorviDex.remote;

import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The App-Link settings the remote service runs with. Its listeners hear each time settings are
 * applied, with this context as the value.
 */
public final class Context {
    /** The settings in force; the defaults until the app's settings are applied. */
    public volatile ClientSettings remoteSettings = new ClientSettings();
    private final List<ParameterListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ParameterListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ParameterListener listener) {
        listeners.remove(listener);
    }

    /** Puts the settings in force and tells the listeners. */
    @SuppressWarnings("unchecked")
    public void apply(ClientSettings settings) {
        this.remoteSettings = settings;
        for (ParameterListener listener : listeners) {
            listener.dataChanged(this, null);
        }
    }
}
