package lorviDex.protocol;

import java.util.Arrays;

/**
 * Builds the body of a message: 32-bit values (most significant byte first) and raw bytes, one
 * after the other. The array grows when more is written than the size given.
 */
public final class ByteWriter {
    private byte[] data;
    private int length;

    public ByteWriter(int capacity) {
        this.data = new byte[Math.max(0, capacity)];
    }

    public void writeInt(int value) {
        ensure(4);
        data[length++] = (byte) (value >> 24);
        data[length++] = (byte) (value >> 16);
        data[length++] = (byte) (value >> 8);
        data[length++] = (byte) value;
    }

    public void write(byte[] bytes) {
        ensure(bytes.length);
        System.arraycopy(bytes, 0, data, length, bytes.length);
        length += bytes.length;
    }

    /** The bytes written so far. */
    public byte[] toBytes() {
        return length == data.length ? data.clone() : Arrays.copyOf(data, length);
    }

    private void ensure(int more) {
        if (length + more > data.length) {
            data = Arrays.copyOf(data, Math.max(length + more, data.length * 2));
        }
    }
}
