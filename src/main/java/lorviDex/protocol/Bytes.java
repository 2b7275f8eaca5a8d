package lorviDex.protocol;

import java.util.Arrays;

/**
 * Helpers for the byte arrays of message bodies, which are made of 32-bit values.
 */
public final class Bytes {

    private Bytes() {
    }

    /** The first length bytes of the data, padded with zeros to a multiple of four bytes. */
    public static byte[] align(byte[] data, int length) {
        return Arrays.copyOf(data, (length + 3) & ~3);
    }

    /** The data cut or padded with zeros to the new length. */
    public static byte[] resize(byte[] data, int length) {
        return Arrays.copyOf(data, length);
    }
}
