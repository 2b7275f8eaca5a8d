package lorviDex.sync;

/**
 * What the sessions of one link share while they run: whether a change is being passed on right
 * now, so that the linked parameters do not echo it back.
 */
public final class SessionState {
    private boolean forwarding;

    /** Starts passing a change on; false when one is passed on already. */
    synchronized boolean begin() {
        if (forwarding) {
            return false;
        }
        forwarding = true;
        return true;
    }

    synchronized void end() {
        forwarding = false;
    }
}
