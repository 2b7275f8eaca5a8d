package lorviDex.records;

import lorviDex.buffer.ReaderContext;
import lorviDex.protocol.RecordReader;

import java.util.Arrays;

/**
 * A record of slots 18 to 20 of the console protocol: a body of a fixed number of bytes, kept raw.
 */
public final class Slot18Record extends BaseRecord {
    public final int size;
    public byte[] payload;

    public Slot18Record(byte opcode, int value, int size) {
        super(opcode, value);
        this.size = size;
        this.payload = new byte[size];
    }

    @Override
    public void read(RecordReader reader, ReaderContext ctx) {
        this.payload = Arrays.copyOf(ctx.readBytes(Math.min(this.size, ctx.remaining())), this.size);
    }

    @Override
    public void writeBody(ReaderContext ctx) {
        ctx.putBytes(Arrays.copyOf(this.payload, this.size));
    }

    @Override
    public int getType() {
        return 18;
    }

    @Override
    public int getLength() {
        return this.size;
    }
}
