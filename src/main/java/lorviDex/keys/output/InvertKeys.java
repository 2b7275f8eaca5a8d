package lorviDex.keys.output;

import lorviDex.menu.TypedKey;

/**
 * Key of an output's value in the model tree.
 */
public final class InvertKeys {
    /** Whether an output inverts the polarity of its signal. */
    public static final TypedKey<Boolean> invert = TypedKey.booleanKey("invert");

    private InvertKeys() {
    }
}
