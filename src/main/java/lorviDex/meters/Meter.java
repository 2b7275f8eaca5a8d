package lorviDex.meters;

import lorviDex.param.Parameter;

/**
 * A meter block of a mixer model: the levels of all metered points in one buffer, written in place
 * as meter data arrives and then fired to the views.
 */
public abstract class Meter {
    public Parameter<float[]> buffer;
}
