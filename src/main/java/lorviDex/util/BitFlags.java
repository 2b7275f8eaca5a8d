package lorviDex.util;

/**
 * Reads single bits of a value by their index.
 */
public final class BitFlags {
    private BitFlags() {
    }

    /** Whether bit number bit (0 is the lowest) is set in value. */
    public static boolean isSet(int value, int bit) {
        return (value >>> bit & 1) != 0;
    }
}
