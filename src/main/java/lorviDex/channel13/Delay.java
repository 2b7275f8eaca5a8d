package lorviDex.channel13;

import lorviDex.channel14.ProcessGraph;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.param.Parameter;
import lorviDex.convert.Context;
import lorviDex.routing15.ChannelNode;

/**Binds the delay parameter of a channel node.*/
public final class Delay extends LevelPanBase
{
	/**Creates a delay with the given range.*/
	public Delay(ChannelNode node,final Context range)
	{
		final Parameter<Float> delay;
		{
			final ProcessGraph graph=node.graph;
			// The delay starts at 0 within the range given by the caller. The cast requires a
			// ProcessGraph.
			delay=graph.params.create(node.prefix+"delay",0.0f,range);
		}
		setLevel(delay);
		node.registry.register(delay);
	}
}
