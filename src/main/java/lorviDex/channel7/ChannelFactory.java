/*
 * Picks the builder for each channel by identity against the layout. The master gets FullChannel,
 * wedges get WedgeStep, and every other channel gets ChannelBase. All of them share the one
 * ChannelRouting built here.
 */
package lorviDex.channel7;

import lorviDex.channels3.Channel;
import lorviDex.channel6.DataSource;
import lorviDex.dlive.ufx.DliveUfxConfig;
import lorviDex.context.ChannelContext;
import lorviDex.qumixer.MixerChannel;
import lorviDex.mixer12.WedgeStep;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;

public final class ChannelFactory extends ChainBuilder<DataSource<? extends MixerChannel>> {
	protected final ChannelRouting routing;

	public ChannelFactory(DataSource<? extends MixerChannel> project, ChannelContext source) {
		super(project, source);
		// project.layout must be a DliveUfxConfig, otherwise this cast throws ClassCastException
		// while the factory is being built.
		this.routing = new ChannelRouting((DliveUfxConfig) project.layout);
	}

	@Override
	public final StageBuilder<DataSource<? extends MixerChannel>> createBuilder(Channel channel) {
		MixerChannel config = source.layout;
		// Uses == rather than equals, so only the exact master and wedge objects from the layout
		// match.
		if (channel == config.master) return new FullChannel(this, channel, routing);
		if (channel == config.wedges) return new WedgeStep(this, channel, routing);
		return new ChannelBase(this, channel, routing);
	}
}
