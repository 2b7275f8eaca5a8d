package lorviDex.link;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Carries the value of one parameter over to another, for example a local state to the parameter
 * that is sent to linked peers. Bursts of changes are passed on at most once per
 * {@link #INTERVAL_MS} unless the link is immediate; a muted link passes nothing on.
 *
 * @param <T> the value type of both parameters
 */
public class Smoother<T> implements ParameterListener<T> {
    /** Shortest time between two values passed on by a link that is not immediate. */
    public static final long INTERVAL_MS = 50;

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(task -> {
        final Thread thread = new Thread(task, "smoother");
        thread.setDaemon(true);
        return thread;
    });

    private final Parameter<T> source;
    private final Parameter<T> target;
    private volatile boolean muted;
    private volatile boolean immediate;
    private volatile boolean started;
    private boolean scheduled;

    public Smoother(Parameter<T> source, Parameter<T> target) {
        this.source = source;
        this.target = target;
    }

    /** A muted link follows the source but passes nothing on. */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /** An immediate link passes every change on at once. */
    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    /**
     * Starts following the source.
     *
     * @param skipInitial whether the current value is left for the next change to carry over
     * @param force       whether the current value is passed on even by a muted link
     */
    public void start(boolean skipInitial, boolean force) {
        if (started) {
            return;
        }
        started = true;
        source.addListener(this);
        // The current value is passed on even where the target holds it already (a new target's
        // initial value), so what follows the target gets the state as it is now.
        if (!skipInitial && (force || !muted)) {
            target.setValue(source.getValue(), this);
        }
    }

    @Override
    public void dataChanged(T value, Object from) {
        if (muted || !started) {
            return;
        }
        if (immediate) {
            target.setValue(value, this);
            return;
        }
        synchronized (this) {
            if (scheduled) {
                return;
            }
            scheduled = true;
        }
        TIMER.schedule(this::flush, INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    private void flush() {
        synchronized (this) {
            scheduled = false;
        }
        if (started && !muted) {
            target.setValue(source.getValue(), this);
        }
    }

    /** The parameter the link passes values on to, for a party that joins later; null while muted or stopped. */
    public Parameter<T> getPassed() {
        return started && !muted ? target : null;
    }

    /** Stops following the source; a change still waiting is dropped. */
    public void dispose() {
        started = false;
        source.removeListener(this);
    }

    public final void cancel() {
        dispose();
    }

    /** The same as {@link #start}. */
    public final void attach(boolean skipInitial, boolean force) {
        start(skipInitial, force);
    }

    /** The same as {@link #dispose}. */
    public final void detach() {
        dispose();
    }

    /** Follows the source again after {@link #detach}; the same as {@link #start}. */
    public final void sync(boolean skipInitial, boolean force) {
        start(skipInitial, force);
    }
}
