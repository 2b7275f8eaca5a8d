package lorviDex.selection;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * The selection mode of a mixer as a service of its session: whether selecting is active and how
 * many items are selected.
 */
public final class SelectionState {
    public final Parameter<Boolean> active = Observables.of(Boolean.FALSE);
    public final Parameter<Integer> itemCount = Observables.of(0);
}
