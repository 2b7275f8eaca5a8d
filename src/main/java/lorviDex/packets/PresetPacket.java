package lorviDex.packets;

import lorviDex.buffer.ReaderContext;
import lorviDex.protocol.RecordReader;
import lorviDex.records.BaseRecord;

/**
 * Asks the console to convert the channel of a preset slot into a quick channel: the record
 * carries the slot.
 */
public class PresetPacket extends BaseRecord {
    public byte slot;

    public PresetPacket(byte opcode, int value) {
        super(opcode, value);
    }

    @Override
    public void read(RecordReader reader, ReaderContext ctx) {
        this.slot = ctx.readByte();
    }

    @Override
    public void writeBody(ReaderContext ctx) {
        ctx.putByte(this.slot);
    }

    @Override
    public int getType() {
        return 114;
    }

    @Override
    public int getLength() {
        return 1;
    }
}
