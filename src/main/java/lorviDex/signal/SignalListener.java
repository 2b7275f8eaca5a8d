package lorviDex.signal;

import lorviDex.send2.Signal;

/**
 * Told when a signal (a level and its switches) changed.
 */
public interface SignalListener {
    void onUpdate(Signal signal);
}
