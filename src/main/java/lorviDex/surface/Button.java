package lorviDex.surface;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * A button of a control surface page; its state lights it.
 */
public final class Button {
    public final Parameter<Boolean> state = Observables.of(Boolean.FALSE);
}
