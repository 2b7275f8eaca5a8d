package lorviDex.worker;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The session's worker: one background thread that runs the submitted jobs one after the other,
 * in the order they were given (event delivery, saving the settings ...).
 */
public final class StyleSheet implements Executor {
    private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "worker");
        t.setDaemon(true);
        return t;
    });

    @Override
    public void execute(Runnable job) {
        thread.execute(job);
    }

    /** Queues the job; the future tells when it has run and whether it failed. */
    public Future<?> submit(Runnable job) {
        return thread.submit(job);
    }
}
