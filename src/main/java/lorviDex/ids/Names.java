package lorviDex.ids;

import lorviDex.dynamics2.ParamIds;

/**
 * Keys of the values of a strip's sections, for lookups by path.
 */
public final class Names {
    /** The on switch of the dynamics section, below its "dyn" node. */
    public static final String DYNAMICS = ParamIds.ON;

    private Names() {
    }
}
