package lorviDex.quconnect;

import lorviDex.param.Parameter;
import lorviDex.receiverbase.BaseReceiver;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The registry that sends the values the app changes to a connected console. Values that change
 * in bursts (float values while a control is dragged) go through {@link #floatSender}, which sends
 * each of them with its latest value at most once per interval; the subclass sends a value in
 * {@link #sendValue}.
 */
public abstract class ParameterAdapter extends BaseReceiver {
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(task -> {
        final Thread thread = new Thread(task, "qu-value-flush");
        thread.setDaemon(true);
        return thread;
    });

    /** Collects float values and sends them once per interval. */
    protected final FloatSender floatSender;

    /**
     * @param interval milliseconds between two sends of the collected float values
     */
    protected ParameterAdapter(int interval) {
        this.floatSender = new FloatSender(interval);
    }

    /** Sends the current value of the parameter to the console. */
    public abstract void sendValue(Parameter<?> param);

    /** A new connection starts with no values waiting. */
    @Override
    public void reset() {
        floatSender.clear();
    }

    @Override
    public void clear() {
        super.clear();
        floatSender.clear();
    }

    /** Holds the latest float values by key until the next flush. */
    public final class FloatSender {
        private final Map<String, Parameter<?>> pending = new ConcurrentHashMap<>();
        private final AtomicBoolean scheduled = new AtomicBoolean();
        private final int interval;

        FloatSender(int interval) {
            this.interval = interval;
        }

        /** Sends the parameter with the next flush; a later change under the same key replaces it. */
        public void send(String key, Parameter<?> param) {
            pending.put(key, param);
            if (scheduled.compareAndSet(false, true)) {
                TIMER.schedule(this::flush, interval, TimeUnit.MILLISECONDS);
            }
        }

        private void flush() {
            scheduled.set(false);
            Iterator<Parameter<?>> it = pending.values().iterator();
            while (it.hasNext()) {
                Parameter<?> param = it.next();
                it.remove();
                sendValue(param);
            }
        }

        void clear() {
            pending.clear();
        }
    }
}
