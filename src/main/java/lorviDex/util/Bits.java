package lorviDex.util;

/**
 * Bit mask helpers for flag fields.
 */
public final class Bits {
    private Bits() {
    }

    /** The flags with the bits of mask set (on) or cleared (off). */
    public static int set(int flags, int mask, boolean on) {
        return on ? flags | mask : flags & ~mask;
    }
}
