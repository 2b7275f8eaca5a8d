package lorviDex.rta;

import lorviDex.menu.TypedKey;

/**
 * Keys of a strip's real-time analyser values.
 */
public final class RtaKeys {

    /** Whether the analyser listens to the strip. */
    public static final TypedKey<Boolean> ACTIVE = TypedKey.booleanKey("rtaActive");
    /** Whether the analyser taps the strip before its processing. */
    public static final TypedKey<Boolean> PRE = TypedKey.booleanKey("rtaPre");

    private RtaKeys() {
    }
}
