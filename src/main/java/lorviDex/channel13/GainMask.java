/*
 * Builds a ChannelGroup with an optional mute mask and an optional DCA assignment, chosen by two
 * flags that must be set before build is called.
 */
package lorviDex.channel13;

import lorviDex.derived.IndexedParam;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlBase;
import lorviDex.param.Parameter;
import lorviDex.routing15.ChannelNode;

final public class GainMask extends ControlBase<ChannelGroup,ChannelNode>
{
	public GainMask(ChannelNode node)
	{
		super(node);
	}

	public boolean maskEnabled,vcaEnabled;

	@Override
	public final ChannelGroup build()
	{
		final ChannelGroup result=new ChannelGroup(graph);

		if(maskEnabled)
		{
			final Parameter<Integer> mask=params.create(node.prefix+"mgmask",0x00);
			registry.register(mask);
			result.mute=mask;
		}

		if(vcaEnabled)
		{
			// One integer holds all DCA assignments; each switch is an IndexedParam over index i
			// of it with -1, so a DCA width of 8 gives 8 switches.
			final Parameter<Integer> gain=params.create(node.prefix+"vca",-1);
			registry.register(gain);
			final Parameter<Boolean>[] switches=new Parameter[graph.layout.dca.width];
			for(int i=0;i<switches.length;i++)
				switches[i]=new IndexedParam(gain,i,-1);
			result.dca=gain;
			result.setDcaSwitches(switches);
		}

		result.initialize();
		return result;
	}
}
