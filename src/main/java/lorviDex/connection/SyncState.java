package lorviDex.connection;

/**
 * Whether the session is synchronising with the console.
 */
public enum SyncState {
    IDLE,
    SYNCHRONIZING
}
