package lorviDex.timing;

import lorviDex.timeout.Timeoutable;

/**
 * Tells its listener once the idle time has passed since the last {@link #restart()}. It has no
 * thread of its own: the owner calls {@link #poll()} often, e.g. on every frame it draws, and the
 * listener runs there.
 */
public final class IdleTimer {
    public boolean enabled;
    /** Whether a restart is waiting for its timeout. */
    public boolean running;

    private final long idleMillis;
    private final Timeoutable listener;
    private long deadline;

    public IdleTimer(long idleMillis, Timeoutable listener) {
        this.idleMillis = idleMillis;
        this.listener = listener;
    }

    public void restart() {
        deadline = System.currentTimeMillis() + idleMillis;
        running = true;
    }

    public void poll() {
        if (enabled && running && System.currentTimeMillis() >= deadline) {
            running = false;
            listener.timeout();
        }
    }
}
