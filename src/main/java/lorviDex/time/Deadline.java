package lorviDex.time;

import lorviDex.timeout.TimeoutManager;
import lorviDex.timeout.Timeoutable;

import java.util.concurrent.TimeUnit;

/**
 * A point in time after which the owner is told once. The owner sets {@link #expiresAt}
 * (a {@link System#nanoTime()} value) and starts {@link #task}, which checks the time every second.
 */
public final class Deadline {
    public final long duration;
    public final TimeUnit unit;
    public volatile long expiresAt;
    public final TimeoutManager task = new TimeoutManager(1000);

    public Deadline(long duration, TimeUnit unit, Timeoutable onExpired) {
        this.duration = duration;
        this.unit = unit;
        task.listener = () -> {
            if (System.nanoTime() - expiresAt >= 0) {
                task.stop();
                onExpired.timeout();
            }
        };
    }
}
