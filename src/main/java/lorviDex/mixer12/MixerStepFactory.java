/*
 * Creates one builder per channel for the standard mixer engine. The constructor builds a single
 * MixerStepList from the engine layout, and every builder made by createBuilder shares it as its
 * gate index.
 */
package lorviDex.mixer12;

import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.channels3.Channel;
import lorviDex.channel6.DataSource;
import lorviDex.engine.StandardMixerEngine;
import lorviDex.qumixer.MixerChannel;
import lorviDex.context.ChannelContext;

public class MixerStepFactory extends ChainBuilder<DataSource<? extends MixerChannel>>
{
    protected final MixerStepList steps;

    public MixerStepFactory (StandardMixerEngine engine, ChannelContext context)
    {
        super(engine, context);
        steps = new MixerStepList((MixerChannel) engine.layout);
    }

    @Override
    public StageBuilder<DataSource<? extends MixerChannel>> createBuilder (final Channel channel)
    {
        final MixerChannel mixer = (MixerChannel) engine.layout;
        // Channels are matched by identity against the layout's bus and monitor. The bus gets a
        // BusStep, the monitor gets a WedgeStep, and all others get a plain MixerController.
        if (channel == mixer.bus)
        {
            return new BusStep(this, channel, steps);
        }
        else
        {
            if (channel == mixer.monitor)
                return new WedgeStep(this, channel, steps);
            else
                return new MixerController(this, channel, steps);
        }
    }
}
