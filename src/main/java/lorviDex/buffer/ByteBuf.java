package lorviDex.buffer;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * A byte buffer that is written at its end and read from its position; it grows as needed.
 */
public class ByteBuf extends ByteReader {

    /** An empty buffer with room for capacity bytes. */
    public ByteBuf(int capacity) {
        super(new byte[capacity]);
        this.limit = 0;
    }

    /** A buffer holding the given bytes, read from the start. */
    public ByteBuf(byte[] data) {
        super(data);
    }

    private void ensure(int count) {
        if (limit + count > data.length) {
            data = Arrays.copyOf(data, Math.max(limit + count, data.length * 2));
        }
    }

    public void writeByte(byte value) {
        ensure(1);
        data[limit++] = value;
    }

    public void writeBytes(byte[] bytes) {
        writeBytes(bytes, 0, bytes.length);
    }

    public void writeBytes(byte[] bytes, int offset, int count) {
        ensure(count);
        System.arraycopy(bytes, offset, data, limit, count);
        limit += count;
    }

    public void writeZeros(int count) {
        ensure(count);
        Arrays.fill(data, limit, limit + count, (byte) 0);
        limit += count;
    }

    /** Exactly size bytes: the given ones, cut or filled up with zeros. */
    public void writePadded(byte[] bytes, int size) {
        int n = Math.min(bytes.length, size);
        writeBytes(bytes, 0, n);
        writeZeros(size - n);
    }

    /** count bytes as text; zero bytes at the end (padding) are left out. */
    public String readString(int count, Charset charset) {
        byte[] bytes = readBytes(count);
        int end = bytes.length;
        while (end > 0 && bytes[end - 1] == 0) end--;
        return new String(bytes, 0, end, charset);
    }

    /** Drops the first count bytes; the read position moves back with the rest. */
    public void discard(int count) {
        int n = Math.min(count, limit);
        System.arraycopy(data, n, data, 0, limit - n);
        limit -= n;
        position = Math.max(0, position - n);
    }
}
