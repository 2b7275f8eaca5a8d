package lorviDex.clipboard;

import lorviDex.links.LinkKeys;

/**
 * Path steps of the effect model used by the effect pages and the effect clipboard.
 */
public final class FxKeys {
    private FxKeys() {
    }

    /** The step from an effect bank to its racks, e.g. "fx.slots.2" for rack 2. */
    public static final String RACKS = LinkKeys.rackKey;
}
