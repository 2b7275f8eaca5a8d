/*
 * Extends the standard factory for the extended engine by routing channel id 0 to a FaderStep.
 */
package lorviDex.mixer12;

import lorviDex.pipeline.StageBuilder;
import lorviDex.channels3.Channel;
import lorviDex.channel6.DataSource;
import lorviDex.engine.ExtendedMixerEngine;
import lorviDex.qumixer.MixerChannel;
import lorviDex.context.ChannelContext;

public final class SubMixerController extends MixerStepFactory
{

    public SubMixerController (ExtendedMixerEngine engine, ChannelContext context)
    {
        super(engine, context);
    }

    @Override
    public final StageBuilder<DataSource<? extends MixerChannel>> createBuilder (final Channel channel)
    {
        // The id check runs before the bus and monitor checks, so a channel with id 0 becomes a
        // FaderStep even if it is the bus or monitor.
        if (channel.id == 0)
            return new FaderStep(this, channel, steps);
        else
            return super.createBuilder(channel);
    }
}
