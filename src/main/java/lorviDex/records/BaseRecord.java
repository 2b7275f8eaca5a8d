package lorviDex.records;

import lorviDex.buffer.ReaderContext;
import lorviDex.protocol.RecordReader;

/**
 * A record of the console protocol: an opcode (the record group), a code that names the record
 * within the group, and a body that subclasses read and write.
 */
public abstract class BaseRecord {
    public final byte opcode;
    public final int value;

    protected BaseRecord(byte opcode, int value) {
        this.opcode = opcode;
        this.value = value;
    }

    /** Reads the body from a context positioned after the record's header. */
    public abstract void read(RecordReader reader, ReaderContext ctx);

    /** Writes the body. */
    public abstract void writeBody(ReaderContext ctx);

    public abstract int getType();

    public byte getOpcode() {
        return this.opcode;
    }

    /** Bytes of the body that {@link #writeBody} writes. */
    public int getLength() {
        return 0;
    }

    /** Writes the header (opcode and code) and the body. */
    public final void write(ReaderContext ctx) {
        ctx.putByte(this.getOpcode());
        ctx.put(this.value);
        this.writeBody(ctx);
    }
}
