/*
 * Chain builder over the mixer model whose only added behaviour is to create a new ChannelModule,
 * with itself as the factory, for each channel it is asked to build.
 */
package lorviDex.channelmodule;

import lorviDex.channels3.Channel;
import lorviDex.context.ChannelContext;
import lorviDex.model.MixerModel;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;

public final class ChannelModuleFactory extends ChainBuilder<MixerModel<?>> {
    public ChannelModuleFactory(MixerModel tracker, ChannelContext deviceContext) {
        super(tracker, deviceContext);
    }

    @Override
    public final StageBuilder<MixerModel<?>> createBuilder(Channel channel) {
        return new ChannelModule(this, channel);
    }
}
