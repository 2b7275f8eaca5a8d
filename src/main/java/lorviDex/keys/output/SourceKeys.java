package lorviDex.keys.output;

import lorviDex.menu.TypedKey;

/**
 * Key of an output's value in the model tree.
 */
public final class SourceKeys {
    /** The source of an output: the index of the signal it sends. */
    public static final TypedKey<Integer> source = TypedKey.intKey("src");

    private SourceKeys() {
    }
}
