package lorviDex.connection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Publishes the connection events of a session to its listeners and keeps the current sync state;
 * state listeners are told when a synchronisation starts.
 */
public final class EventBus {

    /** The current sync state; read without locking. */
    public static final class Status {
        public volatile SyncState state = SyncState.IDLE;
    }

    public final Status status = new Status();
    private final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ConnectionListener> stateListeners = new CopyOnWriteArrayList<>();

    public void addListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    /** The listeners of the connection events; adding to or removing from the list subscribes. */
    public List<ConnectionListener> listeners() {
        return listeners;
    }

    public void addStateListener(ConnectionListener listener) {
        stateListeners.add(listener);
    }

    /**
     * Removes the listener from both lists.
     */
    public void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
        stateListeners.remove(listener);
    }

    public void publish(ConnectionEvent event, Object data) {
        ConnectionNotice notice = new ConnectionNotice(event);
        for (ConnectionListener listener : listeners) {
            listener.onConnectionEvent(notice, data);
        }
    }

    /**
     * Records the sync state; when synchronising starts, the state listeners get
     * {@link ConnectionEvent#FOREGROUND_SYNC_START} with the state as data.
     */
    public void setSyncState(SyncState state) {
        SyncState previous = status.state;
        status.state = state;
        if (state == SyncState.SYNCHRONIZING && previous != state) {
            ConnectionNotice notice = new ConnectionNotice(ConnectionEvent.FOREGROUND_SYNC_START);
            for (ConnectionListener listener : stateListeners) {
                listener.onConnectionEvent(notice, state);
            }
        }
    }
}
