package lorviDex.io;

import lorviDex.config.ConfigException;

/**
 * Readers of numbers in the byte order of binary documents (big-endian, most significant byte
 * first).
 */
public final class Codecs {

    private Codecs() {
    }

    /** Whole numbers of 2, 4 and 8 bytes. */
    public static final class IntCodec {

        private IntCodec() {
        }

        public static short readShort(ByteInput input) throws ConfigException {
            return (short) (((input.readByte() & 0xFF) << 8) | (input.readByte() & 0xFF));
        }

        public static int readInt(ByteInput input) throws ConfigException {
            int value = 0;
            for (int i = 0; i < 4; i++) {
                value = (value << 8) | (input.readByte() & 0xFF);
            }
            return value;
        }

        public static long readLong(ByteInput input) throws ConfigException {
            long value = 0;
            for (int i = 0; i < 8; i++) {
                value = (value << 8) | (input.readByte() & 0xFF);
            }
            return value;
        }
    }
}
