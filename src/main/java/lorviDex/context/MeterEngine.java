package lorviDex.context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The meter display state that the meter views of a session share: the peaks they hold. A view
 * that holds peaks registers a listener and drops its held peaks when {@link #resetPeakHold} runs.
 */
public final class MeterEngine {
    private final List<Runnable> peakHoldListeners = new CopyOnWriteArrayList<>();

    public void addPeakHoldListener(Runnable listener) {
        peakHoldListeners.add(listener);
    }

    public void removePeakHoldListener(Runnable listener) {
        peakHoldListeners.remove(listener);
    }

    /** Tells every registered view to drop its held peaks. */
    public void resetPeakHold() {
        for (Runnable listener : peakHoldListeners) {
            listener.run();
        }
    }
}
