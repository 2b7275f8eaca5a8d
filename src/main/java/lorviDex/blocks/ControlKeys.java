package lorviDex.blocks;

import lorviDex.dynamics2.ParamIds;

/**
 * Keys of the values bound below a strip's control sections.
 */
public final class ControlKeys {
    /** The switch that puts a section in use. */
    public static final String active = ParamIds.ACTIVE;

    private ControlKeys() {
    }
}
