package lorviDex.keys.output;

import lorviDex.menu.TypedKey;

/**
 * Key of an output's value in the model tree.
 */
public final class PositionKeys {
    /** Where an output takes its signal from the strip (its tap point), 0 to 8. */
    public static final TypedKey<Integer> position = TypedKey.intKey("tap");

    private PositionKeys() {
    }
}
