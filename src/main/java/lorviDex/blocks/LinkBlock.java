package lorviDex.blocks;

import lorviDex.dynamics2.SwitchDevice;
import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.Pair;

/**
 * The stereo link of two neighbouring strips: whether they are linked, and the link settings the
 * console keeps as bit flags.
 */
public class LinkBlock extends SwitchDevice {
    private final Pair<ChannelStrip, ChannelStrip> ports;
    public Parameter<Boolean> linked;
    /** The link settings, one bit each. */
    public Parameter<Integer> color;

    public LinkBlock(ChannelStrip left, ChannelStrip right) {
        this.ports = new Pair<>(left, right);
    }

    @Override
    public Pair<ChannelStrip, ChannelStrip> getPortPair() {
        return this.ports;
    }
}
