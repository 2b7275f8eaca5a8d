package lorviDex.timeout;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A timer that tells its listener when it runs out. After {@link #start()} the first timeout comes
 * after the delay, the next ones every period; a period of 0 makes it fire once. {@link #reset()}
 * restarts the wait, so a watchdog that is reset often never fires.
 */
public class TimeoutManager {
    private static final ScheduledExecutorService TIMERS;

    static {
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(2, r -> {
            Thread t = new Thread(r, "timeouts");
            t.setDaemon(true);
            return t;
        });
        pool.setRemoveOnCancelPolicy(true);
        TIMERS = pool;
    }

    /** Told at every timeout. */
    public Timeoutable listener;
    public volatile boolean running;

    private final Executor executor;
    private final long delay;
    private final long period;
    private ScheduledFuture<?> pending;
    // Counts the schedulings, so that a timeout already under way when the timer was stopped or
    // reset is dropped.
    private long generation;

    /** Fires every period milliseconds, the first time one period after start. */
    public TimeoutManager(long period) {
        this(null, period, period);
    }

    /** Fires delay milliseconds after start, then every period milliseconds (0: only once). */
    public TimeoutManager(long delay, long period) {
        this(null, delay, period);
    }

    /** Like {@link #TimeoutManager(long)}, with the listener run on the given executor. */
    public TimeoutManager(Executor executor, long period) {
        this(executor, period, period);
    }

    private TimeoutManager(Executor executor, long delay, long period) {
        this.executor = executor;
        this.delay = delay;
        this.period = period;
    }

    /** Starts the wait from the beginning, also when it was running. */
    public synchronized void start() {
        running = true;
        schedule(delay);
    }

    public synchronized void stop() {
        running = false;
        generation++;
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
    }

    /** Restarts the current wait; does nothing while stopped. */
    public synchronized void reset() {
        if (!running) return;
        schedule(period > 0 ? period : delay);
    }

    private void schedule(long millis) {
        if (pending != null) pending.cancel(false);
        final long gen = ++generation;
        pending = TIMERS.schedule(() -> expire(gen), Math.max(0, millis), TimeUnit.MILLISECONDS);
    }

    private void expire(long gen) {
        final Timeoutable target;
        synchronized (this) {
            if (gen != generation || !running) return;
            if (period > 0) {
                schedule(period);
            } else {
                running = false;
                pending = null;
            }
            target = listener;
        }
        if (target == null) return;
        if (executor != null) {
            executor.execute(target::timeout);
        } else {
            target.timeout();
        }
    }
}
