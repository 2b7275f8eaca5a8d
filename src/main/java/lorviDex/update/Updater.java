package lorviDex.update;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs a task again and again at a fixed interval, on a thread of its own, until stopped.
 */
public final class Updater {
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        final Thread thread = new Thread(r, "Updater");
        thread.setDaemon(true);
        return thread;
    });

    private final ScheduledFuture<?> future;

    public Updater(Runnable task, long intervalMillis) {
        this.future = TIMER.scheduleAtFixedRate(task, intervalMillis, intervalMillis, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        this.future.cancel(false);
    }
}
