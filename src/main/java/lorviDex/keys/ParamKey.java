package lorviDex.keys;

import lorviDex.menu.TypedKey;

/**
 * Keys of the values in a strip's settings node.
 */
public final class ParamKey {

    /** The port the strip's input is patched from. */
    public static final TypedKey<Integer> mix = TypedKey.intKey("mix");

    private ParamKey() {
    }
}
