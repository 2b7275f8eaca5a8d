package lorviDex.transport;

/**
 * Told when the connection of a console session opens and when it closes, whatever the cause.
 */
public interface ConnectionCallbacks {

    void onOpened(Connection connection);

    void onClosed(Connection connection);
}
