package lorviDex.dynamics2.keys;

import lorviDex.dynamics2.ParamIds;

/**
 * Keys of the gate section's second use and of section modes.
 */
public final class Keys {
    /** The gate in its second role (as expander or ducker), shown as its own section. */
    public static final ParamIds.Name gate = new ParamIds.Name("gateMode");
    /** The mode or position choice of a section. */
    public static final String mode = ParamIds.MODE;

    private Keys() {
    }
}
