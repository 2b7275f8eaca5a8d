package lorviDex.context;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * The value the user worked on last (a fader, a knob) as the controls report it, for the actions
 * that act on "the current value".
 */
public final class ValueBus {
    /** The last value worked on, or null for none. */
    public final Parameter<Parameter<Float>> values = Observables.create(null);
}
