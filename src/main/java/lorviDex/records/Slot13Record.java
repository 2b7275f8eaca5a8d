package lorviDex.records;

import lorviDex.buffer.ReaderContext;
import lorviDex.protocol.RecordReader;

import java.nio.charset.StandardCharsets;

/**
 * Names a preset: the preset's index, the bank it sits in and its name, which travels as 16
 * ASCII bytes padded with zeros.
 */
public final class Slot13Record extends BaseRecord {
    private static final int NAME_LENGTH = 16;

    public byte index;
    public byte bank;
    public String name = "";

    public Slot13Record(byte opcode, int value) {
        super(opcode, value);
    }

    @Override
    public void read(RecordReader reader, ReaderContext ctx) {
        this.index = ctx.readByte();
        this.bank = ctx.readByte();
        final byte[] raw = ctx.readBytes(Math.min(NAME_LENGTH, ctx.remaining()));
        int end = 0;
        while (end < raw.length && raw[end] != 0) {
            end++;
        }
        this.name = new String(raw, 0, end, StandardCharsets.US_ASCII);
    }

    @Override
    public void writeBody(ReaderContext ctx) {
        ctx.putByte(this.index);
        ctx.putByte(this.bank);
        final byte[] raw = this.name.getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < NAME_LENGTH; i++) {
            ctx.putByte(i < raw.length ? raw[i] : 0);
        }
    }

    @Override
    public int getType() {
        return 13;
    }

    @Override
    public int getLength() {
        return 2 + NAME_LENGTH;
    }
}
