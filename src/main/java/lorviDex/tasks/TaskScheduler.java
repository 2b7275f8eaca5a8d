package lorviDex.tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the queued tasks one after the other on a worker thread of its own, in queue order.
 */
public final class TaskScheduler {
    public final List<Task> tasks = new CopyOnWriteArrayList<>();
    private Thread worker;

    public synchronized void start() {
        if (worker != null && worker.isAlive()) return;
        final List<Task> queued = List.copyOf(tasks);
        worker = new Thread(() -> {
            for (Task task : queued) {
                if (Thread.currentThread().isInterrupted()) return;
                task.run();
            }
        }, "tasks");
        worker.setDaemon(true);
        worker.start();
    }

    /** Stops before the next task; one that is under way is interrupted. */
    public synchronized void stop() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }
}
