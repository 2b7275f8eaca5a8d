package lorviDex.records;

import lorviDex.buffer.ReaderContext;
import lorviDex.protocol.RecordReader;

/**
 * Routes a source to a target slot: the source index, the routing mode, the target, the group the
 * target belongs to and the channel that sends the record.
 */
public final class RouteSettings extends BaseRecord {
    public int sourceIndex;
    public int mode;
    public int targetIndex;
    public int group;
    public int channel;
    /**
     * The second source of a stereo route (its group and item). Where the record carries them is
     * not known to this build, so the body leaves them out.
     */
    public int linkedMode;
    public int linkedIndex;

    public RouteSettings(byte opcode, int value) {
        super(opcode, value);
    }

    @Override
    public void read(RecordReader reader, ReaderContext ctx) {
        this.sourceIndex = ctx.readInt();
        this.mode = ctx.readInt();
        this.targetIndex = ctx.readInt();
        this.group = ctx.readInt();
        this.channel = ctx.readInt();
    }

    @Override
    public void writeBody(ReaderContext ctx) {
        ctx.put(this.sourceIndex);
        ctx.put(this.mode);
        ctx.put(this.targetIndex);
        ctx.put(this.group);
        ctx.put(this.channel);
    }

    @Override
    public int getType() {
        return 14;
    }

    @Override
    public int getLength() {
        return 20;
    }
}
