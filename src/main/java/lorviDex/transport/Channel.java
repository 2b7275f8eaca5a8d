package lorviDex.transport;

import lorviDex.sync.ProgressListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The synchronisation a session runs with its console after connecting: it requests the console's
 * state and reports progress, then done or an error, to its listeners. Subclasses do the requests
 * in startSync and call reportProgress, finish or fail.
 */
public abstract class Channel {
    /** When set, a sync finishes at once without requesting anything. */
    public boolean skipSync;
    /** How many requests may run in parallel: 0 one, 1 two, 2 three. */
    public int speed = 2;
    /** True once a run has finished; reset clears it. */
    public volatile boolean ready;

    private final List<ProgressListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean paused;
    private boolean running;
    private boolean failed;

    public final void addListener(ProgressListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(ProgressListener listener) {
        listeners.remove(listener);
    }

    /**
     * While paused, a run finishes at once, as if the console's state were already known.
     */
    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Starts a run. With wait, returns once it has finished or failed and tells whether it
     * finished; without, returns whether a run has finished so far.
     */
    public final boolean run(boolean wait) {
        synchronized (this) {
            running = true;
            failed = false;
        }
        if (paused) {
            finish();
        } else {
            startSync();
        }
        if (wait) {
            synchronized (this) {
                while (running) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return false;
                    }
                }
                return !failed;
            }
        }
        return ready;
    }

    /**
     * Stops a run in progress, so that the next run starts from nothing.
     */
    public void reset() {
        stopWorkers();
        synchronized (this) {
            ready = false;
            running = false;
            notifyAll();
        }
    }

    /**
     * Ends the channel with its session; a run in progress is stopped.
     */
    public void close() {
        reset();
    }

    public abstract void startSync();

    /** Stops the requests of a run in progress. */
    public void stopWorkers() {
    }

    public void finish() {
        synchronized (this) {
            ready = true;
            running = false;
            notifyAll();
        }
        for (ProgressListener listener : listeners) {
            listener.onDone();
        }
    }

    protected final void fail(String message) {
        synchronized (this) {
            running = false;
            failed = true;
            notifyAll();
        }
        for (ProgressListener listener : listeners) {
            listener.onError(message);
        }
    }

    protected final void reportProgress(int percent) {
        for (ProgressListener listener : listeners) {
            listener.onProgress(percent);
        }
    }
}
