package lorviDex.wire;

import lorviDex.buffer.ByteReader;
import lorviDex.value.TypeCodec;

import java.util.Arrays;

/**
 * Builds the tokens sent to the console: a node token is the node's hash (tag
 * {@link TypeCodec.FixedIntCodec#tag} and four bytes) followed by the value in its encoding.
 */
public final class Messages {
    private static final TypeCodec<Integer> SMALL_INT = new TypeCodec.SmallIntCodec();
    private static final TypeCodec<Integer> INT = new TypeCodec.IntCodec();

    private Messages() {
    }

    /** The node hash followed by the value; the codec writes its part from index 5. */
    public static <T> byte[] encodeNode(int hash, TypeCodec<T> codec, T value) {
        byte[] buffer = new byte[5 + codec.sizeOf(value)];
        buffer[0] = TypeCodec.FixedIntCodec.tag;
        ByteReader.intCodec.writeInt(buffer, 1, hash);
        codec.encode(buffer, value);
        return buffer;
    }

    /** An integer token: one byte for 0 to 63, else a tag and four bytes. */
    public static byte[] encodeInt(int value) {
        TypeCodec<Integer> codec = value >= 0 && value <= 63 ? SMALL_INT : INT;
        byte[] buffer = new byte[5 + codec.sizeOf(value)];
        codec.encode(buffer, value);
        return Arrays.copyOfRange(buffer, 5, buffer.length);
    }

    /** Raw bytes as they go on the wire. */
    public static byte[] encodeBytes(byte[] data) {
        return data.clone();
    }
}
