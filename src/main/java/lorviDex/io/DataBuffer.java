package lorviDex.io;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A byte buffer of console state records, read and written in order: little-endian 32-bit ints,
 * single bytes and flag bytes (any nonzero byte is true).
 */
public final class DataBuffer {
    private final ByteBuffer buffer;

    public DataBuffer(byte[] data) {
        this.buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    public int readInt() {
        return this.buffer.getInt();
    }

    public byte readByte() {
        return this.buffer.get();
    }

    public boolean readBoolean() {
        return this.buffer.get() != 0;
    }

    public byte[] readBytes(int count) {
        final byte[] bytes = new byte[count];
        this.buffer.get(bytes);
        return bytes;
    }

    public void skip(int count) {
        this.buffer.position(this.buffer.position() + count);
    }

    public void writeBytes(byte... bytes) {
        this.buffer.put(bytes);
    }
}
