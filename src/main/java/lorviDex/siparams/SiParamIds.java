package lorviDex.siparams;

import lorviDex.menu.TypedKey;

/**
 * Keys of values of Soundcraft Si strips that the other families do not have.
 */
public final class SiParamIds {
    /** The type of mix a strip is (the console's numbering); it decides which send values apply. */
    public static final TypedKey<Integer> MIX_INDEX = TypedKey.intKey("mixIndex");

    private SiParamIds() {
    }
}
