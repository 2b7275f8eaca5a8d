package lorviDex.connection;

/**
 * What happened to the connection to the console.
 */
public enum ConnectionEvent {
    /** The session is up and its data has been loaded. */
    CONNECTED,
    /** The first connection of this session was made. */
    FIRST_CONNECT,
    /** The connection came back after it was lost. */
    RE_CONNECTED,
    /** A synchronisation with the console started that the user waits for. */
    FOREGROUND_SYNC_START
}
