package lorviDex.stream;

import lorviDex.buffer.ByteBuf;

/**
 * Collects bytes that arrive in pieces of any size into a buffer until a wanted count is there.
 * The subclass sets {@link #remaining} to the count it needs next, calls {@link #fill} with each
 * piece and handles the buffer once remaining is 0.
 */
public abstract class ChunkAccumulator<B extends ByteBuf> {
    protected final B buffer;
    /** How many bytes are still wanted. */
    protected int remaining;

    protected ChunkAccumulator(B buffer) {
        this.buffer = buffer;
    }

    /**
     * Takes up to {@link #remaining} bytes of data from offset, short of end, into the buffer;
     * returns the offset of the first byte not taken.
     */
    protected final int fill(byte[] data, int offset, int end) {
        int count = Math.min(remaining, end - offset);
        if (count <= 0) return offset;
        buffer.writeBytes(data, offset, count);
        remaining -= count;
        return offset + count;
    }
}
