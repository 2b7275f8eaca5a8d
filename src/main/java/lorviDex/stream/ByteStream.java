package lorviDex.stream;

import java.util.Arrays;

/**
 * Reads and writes the 16-bit word data of the console's data blocks, in place in a byte array.
 * The stream's int is one unsigned 16-bit word, low byte first.
 */
public final class ByteStream {
    private final byte[] data;
    private int position;

    /** Works in place on the given array, from its start. */
    public ByteStream(byte[] data) {
        this.data = data;
    }

    public ByteStream(int size) {
        this(new byte[size]);
    }

    public int position() {
        return position;
    }

    /** The underlying array. */
    public byte[] bytes() {
        return data;
    }

    /** A copy of the whole underlying array. */
    public byte[] toArray() {
        return Arrays.copyOf(data, data.length);
    }

    public void skip(int count) {
        position += count;
    }

    public void skipTo(int position) {
        this.position = position;
    }

    public byte readByte() {
        return data[position++];
    }

    public void writeByte(byte value) {
        data[position++] = value;
    }

    public void writeBytes(byte[] bytes) {
        System.arraycopy(bytes, 0, data, position, bytes.length);
        position += bytes.length;
    }

    /** One 16-bit word, 0 to 65535. */
    public int readInt() {
        int lo = data[position] & 0xFF;
        int hi = data[position + 1] & 0xFF;
        position += 2;
        return hi << 8 | lo;
    }

    /** The low 16 bits of value as one word. */
    public void writeInt(int value) {
        data[position] = (byte) value;
        data[position + 1] = (byte) (value >> 8);
        position += 2;
    }
}
