package lorviDex.buffer;

import java.util.Arrays;

/**
 * A byte array read and written from one moving position, for the records and state messages of
 * the console protocol. Numbers are little-endian. Writing past the end of the array grows it.
 */
public class ReaderContext extends ByteReader {
    /** One past the last byte written. */
    private int written;

    public ReaderContext(byte[] data) {
        super(data);
    }

    /** A context for writing, over size zero bytes. */
    public ReaderContext(int size) {
        super(size);
    }

    /** The remaining bytes from the position on. */
    public byte[] readBytes() {
        return this.readBytes(this.remaining());
    }

    @Override
    public short readShort() {
        final int lo = this.readByte() & 0xFF;
        final int hi = this.readByte() & 0xFF;
        return (short) (hi << 8 | lo);
    }

    @Override
    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value |= (this.readByte() & 0xFF) << (8 * i);
        }
        return value;
    }

    public void putByte(byte value) {
        this.ensure(1);
        this.data[this.position++] = value;
        this.written = Math.max(this.written, this.position);
    }

    /** A 32-bit number. */
    public void put(int value) {
        for (int i = 0; i < 4; i++) {
            this.putByte((byte) (value >> (8 * i)));
        }
    }

    public void putInt(int value) {
        this.put(value);
    }

    public void putBytes(byte[] bytes) {
        for (byte b : bytes) {
            this.putByte(b);
        }
    }

    /** Writes count zero bytes. */
    public void pad(int count) {
        for (int i = 0; i < count; i++) {
            this.putByte((byte) 0);
        }
    }

    /** The bytes written so far. */
    public byte[] written() {
        return Arrays.copyOf(this.data, this.written);
    }

    private void ensure(int count) {
        final int needed = this.position + count;
        if (needed > this.data.length) {
            this.data = Arrays.copyOf(this.data, Math.max(needed, this.data.length * 2));
        }
        if (needed > this.limit) {
            this.limit = needed;
        }
    }
}
