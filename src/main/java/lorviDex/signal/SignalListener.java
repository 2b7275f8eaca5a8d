package lorviDex.signal;

/**
 * Told when a signal (a level and its switches) changed.
 */
public interface SignalListener {
    void onUpdate(Signal signal);
}
