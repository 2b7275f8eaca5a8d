package lorviDex.network;

/**
 * Told by a connection when it stops working: its heartbeat got no answer in time, or it was lost.
 */
public interface ConnectionCallbacks<C> {

    void onHeartbeatTimeout(C connection);

    void onConnectionLost(C connection);
}
