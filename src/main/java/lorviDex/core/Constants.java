package lorviDex.core;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

/**
 * Values that never change, for the places of a strip where a console has a fixed setting.
 */
public final class Constants {
    private Constants() {
    }

    /** A parameter that always holds the value; setting it does nothing. */
    public static Parameter<Integer> constant(int value) {
        return Observables.constant(value);
    }
}
