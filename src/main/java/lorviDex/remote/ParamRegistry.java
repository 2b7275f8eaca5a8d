package lorviDex.remote;

import lorviDex.control.ControlRegistry;
import lorviDex.metering.ByteSink;
import lorviDex.param.Parameter;
import lorviDex.session.BaseSession;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The values of a console that takes each change as a message of its own. A change the app makes
 * goes to {@link #valueChanged}, which sends it at once or puts it in {@link #floatParams}; those
 * are sent together, each with its latest value, at most once per flush interval. Messages go out
 * through the session the registry is bound to, and only while its state is active.
 */
public abstract class ParamRegistry extends ControlRegistry {
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(task -> {
        final Thread thread = new Thread(task, "param-flush");
        thread.setDaemon(true);
        return thread;
    });

    /** Values whose change waits for the next flush, by address. */
    protected final Map<String, Parameter<?>> floatParams = new ConcurrentHashMap<>();
    public final Sender sender = new Sender();
    private final int flushInterval;
    private final AtomicBoolean flushPending = new AtomicBoolean();
    private volatile ByteSink writer;

    /**
     * @param flushInterval milliseconds between two flushes of {@link #floatParams}
     */
    protected ParamRegistry(int flushInterval) {
        this.flushInterval = flushInterval;
    }

    /** A value the app changed: sends it now or leaves it in {@link #floatParams}. */
    public abstract <T> void valueChanged(Parameter<T> param);

    /** Sends the current value of the parameter. */
    public abstract void sendValue(Parameter<?> param);

    @Override
    public final <T> void sendParameter(Parameter<T> parameter) {
        if (!sender.isActive()) {
            return;
        }
        valueChanged(parameter);
        if (!floatParams.isEmpty() && flushPending.compareAndSet(false, true)) {
            TIMER.schedule(this::flush, flushInterval, TimeUnit.MILLISECONDS);
        }
    }

    private void flush() {
        flushPending.set(false);
        Iterator<Parameter<?>> it = floatParams.values().iterator();
        while (it.hasNext()) {
            Parameter<?> param = it.next();
            it.remove();
            if (sender.isActive()) {
                sendValue(param);
            }
        }
    }

    /** The stream of the console's meter data; it is the listener {@link #getPlayback} gives. */
    public final void setWriter(ByteSink writer) {
        this.writer = writer;
    }

    @Override
    public final Object getPlayback() {
        return writer;
    }

    /** The state of sending: nothing goes out until the session activates it. */
    public final Sender getState() {
        return sender;
    }

    /** A new connection starts inactive, with no changes waiting. */
    @Override
    public void reset() {
        sender.setActive(false);
        floatParams.clear();
    }

    @Override
    public void clear() {
        super.clear();
        floatParams.clear();
    }

    @Override
    public void close() {
        sender.setActive(false);
    }

    /** Sends bytes through the bound session while active; drops them otherwise. */
    public final class Sender {
        private volatile boolean active;

        public void setActive(boolean active) {
            this.active = active;
        }

        public boolean isActive() {
            return active;
        }

        public void send(byte[] data) {
            BaseSession<?, ?> session = getSession();
            if (active && session != null) {
                session.send(data);
            }
        }
    }
}
