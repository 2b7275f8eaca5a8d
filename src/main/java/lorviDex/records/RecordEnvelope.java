package lorviDex.records;

import lorviDex.buffer.ReaderContext;
import lorviDex.protocol.StateMessage;

/**
 * A state message that carries one record (a route, a preset name ...): the message type, then
 * the record's header and body. Records that arrive are read through the registry, which knows
 * the record types by their opcode and code.
 */
public class RecordEnvelope extends StateMessage {
    private final RecordRegistry registry;
    /** The record carried; null until one is set or read. */
    public BaseRecord record;

    public RecordEnvelope(byte type, RecordRegistry registry) {
        super(type);
        this.registry = registry;
    }

    @Override
    public ReaderContext encode() {
        final ReaderContext ctx = new ReaderContext(this.getBufferSize());
        ctx.putByte(this.type);
        if (this.record != null) {
            this.record.write(ctx);
        }
        return ctx;
    }

    @Override
    public void decode(ReaderContext ctx) {
        this.record = this.registry.readRecord(ctx);
    }

    @Override
    public int getBufferSize() {
        return 1 + 5 + (this.record == null ? 0 : this.record.getLength());
    }
}
