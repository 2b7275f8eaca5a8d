package lorviDex.buffer;

import lorviDex.bytes.IntCodec;

import java.util.Arrays;

/**
 * Reads a byte array from a position that moves on with every read. Numbers are big-endian.
 * Reading past the end throws {@link ArrayIndexOutOfBoundsException}.
 */
public class ByteReader {
    /** The codec for numbers in network byte order. */
    public static final IntCodec intCodec = IntCodec.DEFAULT;

    protected byte[] data;
    /** The end of the valid bytes. */
    protected int limit;
    protected int position;

    public ByteReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    /** A reader over size zero bytes. */
    public ByteReader(int size) {
        this(new byte[size]);
    }

    /** Reads the given data from its start. */
    public void load(byte[] data) {
        this.data = data;
        this.limit = data.length;
        this.position = 0;
    }

    public int position() {
        return position;
    }

    public void seek(int position) {
        this.position = position;
    }

    public void skip(int count) {
        position += count;
    }

    public int remaining() {
        return limit - position;
    }

    /** The whole underlying array. */
    public byte[] array() {
        return data;
    }

    /** A copy of the valid bytes. */
    public byte[] toBytes() {
        return Arrays.copyOf(data, limit);
    }

    public byte readByte() {
        if (position >= limit) throw new ArrayIndexOutOfBoundsException(position);
        return data[position++];
    }

    public byte[] readBytes(int count) {
        if (count < 0 || count > remaining()) throw new ArrayIndexOutOfBoundsException(position + count);
        byte[] out = Arrays.copyOfRange(data, position, position + count);
        position += count;
        return out;
    }

    /** Two bytes as a signed number. */
    public short readShort() {
        return (short) intCodec.readShort(this);
    }

    public int readInt() {
        return intCodec.readInt(this);
    }
}
