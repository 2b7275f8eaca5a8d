package lorviDex.app;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * What the user has selected in the app: the selected channel (as the index of its strip) and the
 * selected band of the parametric EQ.
 */
public final class Frame {
    /** The index of the selected strip. */
    public final Parameter<Integer> selection = Observables.create(0);
    /** The same parameter as {@link #selection}. */
    public final Parameter<Integer> modeSelect = selection;
    /** The selected PEQ band, from 0. */
    public final Parameter<Integer> bandSelect = Observables.create(0);
}
