/*
 * Byte stream that starts on a fixed five-byte array. reset drops any larger array grown by writes
 * and returns to the fixed one, so small messages keep reusing one allocation.
 */
package lorviDex.sink;

import java.io.ByteArrayOutputStream;

public final class ReusableByteBuffer extends ByteArrayOutputStream {
    private final byte[] fixedBuffer = new byte[5];

    public ReusableByteBuffer() {
        super(5);
        this.buf = fixedBuffer;
    }

    @Override
    public final synchronized void reset() {
        super.reset();
        if (this.buf.length > fixedBuffer.length) {
            this.buf = fixedBuffer;
        }
    }
}
