package lorviDex.task;

/**
 * Whether the user is touching the app right now; background work may wait for IDLE.
 */
public enum Phase {
    IDLE,
    ACTIVE
}
