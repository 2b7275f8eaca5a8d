package lorviDex.bytes;

import lorviDex.buffer.ByteBuf;
import lorviDex.buffer.ByteReader;

/**
 * Reads and writes numbers in network byte order (big-endian, most significant byte first), as
 * the console protocols that use it send them.
 */
public final class IntCodec {
    public static final IntCodec DEFAULT = new IntCodec();

    private IntCodec() {
    }

    public int readUnsignedByte(ByteReader reader) {
        return reader.readByte() & 0xFF;
    }

    /** Two bytes as a signed number. */
    public int readShort(ByteReader reader) {
        int hi = reader.readByte();
        return hi << 8 | reader.readByte() & 0xFF;
    }

    public int readInt(ByteReader reader) {
        int value = 0;
        for (int i = 0; i < 4; i++) value = value << 8 | reader.readByte() & 0xFF;
        return value;
    }

    public int readInt(byte[] data, int offset) {
        return (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16
                | (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
    }

    public void writeShort(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) (value >> 8);
        buffer[offset + 1] = (byte) value;
    }

    public void writeInt(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) (value >> 24);
        buffer[offset + 1] = (byte) (value >> 16);
        buffer[offset + 2] = (byte) (value >> 8);
        buffer[offset + 3] = (byte) value;
    }

    public void writeShort(ByteBuf out, int value) {
        out.writeByte((byte) (value >> 8));
        out.writeByte((byte) value);
    }

    public void writeInt(ByteBuf out, int value) {
        out.writeByte((byte) (value >> 24));
        out.writeByte((byte) (value >> 16));
        out.writeByte((byte) (value >> 8));
        out.writeByte((byte) value);
    }
}
