package lorviDex.connection;

/**
 * Told about connection events published on the {@link EventBus}; data is the event's payload, or
 * null.
 */
public interface ConnectionListener {

    void onConnectionEvent(ConnectionNotice notice, Object data);
}
