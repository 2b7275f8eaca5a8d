package lorviDex.protocol;

import lorviDex.buffer.ReaderContext;

/**
 * A message of the console's state protocol: its type, the channel and bank it addresses and a
 * value, followed by a body that subclasses lay out; a body the app does not interpret is kept as
 * raw payload.
 */
public class StateMessage extends StateEvent {
    public final byte type;
    public byte channel;
    public byte bank;
    public int value;
    public byte[] payload = new byte[0];

    public StateMessage(byte type) {
        this.type = type;
    }

    @Override
    public ReaderContext encode() {
        final ReaderContext ctx = new ReaderContext(this.getBufferSize());
        ctx.putByte(this.type);
        ctx.putByte(this.channel);
        ctx.putByte(this.bank);
        ctx.put(this.value);
        ctx.putBytes(this.payload);
        return ctx;
    }

    /** Reads the fields from a context positioned after the type. */
    public void decode(ReaderContext ctx) {
        this.channel = ctx.readByte();
        this.bank = ctx.readByte();
        this.value = ctx.readInt();
        this.payload = ctx.readBytes();
    }
}
