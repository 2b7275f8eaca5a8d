package lorviDex.task;

/**
 * A step of work that reports its progress (0 to 100) and ends either finished or failed, for
 * example the first queries of a connection.
 */
public abstract class ProgressTask {

    /** Told of the task's progress and end. */
    public interface Listener {
        void onProgress(int percent);

        void onFinished();

        void onFailed(String reason);
    }

    private volatile Listener listener;
    private volatile int progress;
    private volatile boolean done;

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Starts the work. */
    public abstract void start();

    /** Asks the task to stop; a task that cannot stop ignores it. */
    public void cancel() {
    }

    public final int getProgress() {
        return progress;
    }

    public final boolean isDone() {
        return done;
    }

    protected final void setProgress(int percent) {
        this.progress = Math.max(0, Math.min(100, percent));
        final Listener l = listener;
        if (l != null) {
            l.onProgress(this.progress);
        }
    }

    protected final void finish() {
        done = true;
        final Listener l = listener;
        if (l != null) {
            l.onFinished();
        }
    }

    protected final void fail(String reason) {
        done = true;
        final Listener l = listener;
        if (l != null) {
            l.onFailed(reason);
        }
    }
}
