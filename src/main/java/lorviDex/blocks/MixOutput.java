package lorviDex.blocks;

import lorviDex.param.Parameter;
import lorviDex.send2.ChannelStrip;

/**
 * The mix section of a strip whose console also reports a level of its own beside the fader.
 */
public class MixOutput extends ChannelStrip {
    public Parameter<Float> level;
}
