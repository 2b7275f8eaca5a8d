package lorviDex.protocol;

import lorviDex.buffer.ReaderContext;

/**
 * Sets the source of one routing target: the target id (a rack slot, a strip or a matrix point,
 * by id range) and the type and index of its source.
 */
public final class RouteEvent extends StateEvent {
    public int target;
    public byte sourceType;
    public byte sourceIndex;

    public RouteEvent(int target) {
        this.target = target;
    }

    @Override
    public ReaderContext encode() {
        final ReaderContext ctx = new ReaderContext(this.getBufferSize());
        ctx.put(this.target);
        ctx.putByte(this.sourceType);
        ctx.putByte(this.sourceIndex);
        return ctx;
    }

    /** Reads the fields from a context positioned after the type. */
    public void decode(ReaderContext ctx) {
        this.target = ctx.readInt();
        this.sourceType = ctx.readByte();
        this.sourceIndex = ctx.readByte();
    }

    @Override
    public int getBufferSize() {
        return 6;
    }
}
