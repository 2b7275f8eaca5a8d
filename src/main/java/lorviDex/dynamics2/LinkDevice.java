package lorviDex.dynamics2;

import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;
import lorviDex.pipeline.StageBuilder;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.Pair;

/**
 * The link switch of a strip that pairs it with a neighbour of its channel type: the strip and the
 * one after it, or the one before it for the last strip of the type.
 */
public class LinkDevice extends SwitchDevice {
    /** The mixer of the strip. */
    protected final DataSource<?> source;
    /** The same as source. */
    protected final DataSource<?> graph;
    /** The strip the switch belongs to. */
    protected final ChannelStrip strip;

    /** A link switch that names its pair itself. */
    public LinkDevice() {
        this.source = this.graph = null;
        this.strip = null;
    }

    /** The link switch of the strip the builder is building. */
    public LinkDevice(StageBuilder<?> owner) {
        this.source = this.graph = owner.node;
        this.strip = owner.result;
    }

    @Override
    public Pair<ChannelStrip, ChannelStrip> getPortPair() {
        if (this.source == null || this.strip == null || this.strip.target == null) {
            return null;
        }
        final int index = this.strip.target.index;
        final Channel type = this.strip.target.channel;
        final int end = type != null ? type.start + type.width : this.source.strips.length;
        if (index + 1 < end && index + 1 < this.source.strips.length) {
            return new Pair<>(this.strip, this.source.strips[index + 1]);
        }
        if (index > (type != null ? type.start : 0)) {
            return new Pair<>(this.source.strips[index - 1], this.strip);
        }
        return null;
    }
}
