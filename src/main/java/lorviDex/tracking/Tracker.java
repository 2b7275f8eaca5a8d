package lorviDex.tracking;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * Counts the views that show live values of a strip; {@link #active} is on while at least one
 * does, so the values are only asked for while someone shows them.
 */
public class Tracker {
    public final Parameter<Boolean> active = Observables.of(Boolean.FALSE);
    private int count;

    public synchronized void acquire() {
        if (this.count++ == 0) {
            this.active.setValue(true, this);
        }
    }

    public synchronized void release() {
        if (this.count > 0 && --this.count == 0) {
            this.active.setValue(false, this);
        }
    }
}
