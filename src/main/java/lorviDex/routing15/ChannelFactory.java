package lorviDex.routing15;

import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.channel14.ProcessGraph;
import lorviDex.context.ChannelContext;
import lorviDex.channels3.Channel;
import lorviDex.gating.GateIndex;
import lorviDex.sicompact.section.GenericSection;

public final class ChannelFactory extends ChainBuilder<ProcessGraph>
{
	/**
	 * Field initializers run after super(gr, st) returns, so graph must already be set by the
	 * parent constructor.
	 */
	public final GenericSection<?> pool = new GenericSection<>(this, graph.fxSend);
	private final GateIndex routes;

	public ChannelFactory(ProcessGraph gr, ChannelContext st, GateIndex routes)
	{
		super(gr, st);
		this.routes = routes;
	}

	@Override
	public final StageBuilder<ProcessGraph> createBuilder(Channel c)
	{
		// Kind 7 gets SoloChannelNode, which never sees the route table; all other kinds share one
		// table.
		return (c.id==7) ? new SoloChannelNode(this, c) : new ChannelNode(this, c, routes);
	}
}
