package lorviDex.dsp.keys;

/**
 * Keys under which the parts of a strip's head section are bound in the model tree.
 */
public final class HeadKeys {
    /** The tap point of the strip's sends. */
    public static final String TAP = "tap";

    private HeadKeys() {
    }
}
