package lorviDex.task;

import lorviDex.session.Context;
import lorviDex.transport.Channel;

/**
 * A synchronisation run as a task, such as loading the console's show: {@link #run} sends what
 * starts it, and the replies that follow move its progress on until it finishes or fails. A finish
 * asked for while {@link #run} is still sending is held back until {@link #run} returns.
 */
public abstract class Task extends Channel {
    /** What the session is connected with; null for a task started on cached data. */
    protected Context context;
    /** Whether the task works on data received earlier rather than asking the console again. */
    protected boolean cached;
    /** Set when a finish was asked for while {@link #run} was running. */
    protected volatile boolean pendingFinish;
    private volatile boolean sending;
    private final Object finishLock = new Object();

    /** Sends what starts the task. */
    public abstract void run();

    /** Gives up the task; what was sent stays sent. */
    public abstract void abort();

    /** Starts the task for a session. */
    public void start(Context context) {
        this.context = context;
        this.cached = false;
        execute();
    }

    /** Starts the task on data received earlier. */
    public void startCached(boolean cached) {
        this.context = null;
        this.cached = cached;
        execute();
    }

    /** A sync of the session's channel runs the task as it stands. */
    @Override
    public void startSync() {
        execute();
    }

    private void execute() {
        pendingFinish = false;
        sending = true;
        try {
            run();
        } finally {
            synchronized (finishLock) {
                sending = false;
            }
        }
        if (pendingFinish) {
            pendingFinish = false;
            super.finish();
        }
    }

    @Override
    public void stopWorkers() {
        abort();
    }

    protected final void setProgress(int percent) {
        reportProgress(Math.max(0, Math.min(100, percent)));
    }

    /** Ends the task as finished; while {@link #run} is sending, once it has returned. */
    @Override
    public void finish() {
        synchronized (finishLock) {
            if (sending) {
                pendingFinish = true;
                return;
            }
        }
        super.finish();
    }
}
