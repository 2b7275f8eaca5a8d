package lorviDex.input;

import lorviDex.channel6.DataSource;
import lorviDex.channel8.ChannelFactory;
import lorviDex.channels3.Channel;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.qumixer.MixerChannel;

/**
 * The strip builder of an Allen &amp; Heath console as its insert modules see it: the console's
 * object registry, which names the objects of the strip, and the position of the strip being built
 * in its channel type and in the whole mixer.
 */
public abstract class InputStage extends StageBuilder<DataSource<? extends MixerChannel>> {
    /** The console's object registry, kept in the mixer's services; null where it registers none. */
    public final ChannelFactory<?> channelNames;
    /** Position of the strip being built within its channel type, from 0. */
    public int channelIndex;
    /** Position of the strip being built in the whole mixer. */
    public int busIndex;

    protected InputStage(ChainBuilder<DataSource<? extends MixerChannel>> chain, Channel channel) {
        super(chain, channel);
        this.channelNames = this.node.services.get(ChannelFactory.class);
    }
}
