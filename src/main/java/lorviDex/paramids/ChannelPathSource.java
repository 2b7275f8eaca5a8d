package lorviDex.paramids;

import lorviDex.paths.ChannelPaths;
import lorviDex.pipeline.StageBuilder;

/**
 * The parameter paths of one strip of a Yamaha TF: the channel paths the Yamaha consoles share.
 */
public class ChannelPathSource extends ChannelPaths {

    public ChannelPathSource(StageBuilder<?> channel) {
        super(channel);
    }
}
