package lorviDex.channel13;

import lorviDex.wrap.ParamWrapper;
import lorviDex.band.StepBase;
import lorviDex.param.Parameter;
import lorviDex.routing15.ChannelNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a peaking EQ with one stored parameter per band.
 */
public final class PeakEq extends StepBase
{
	/**Creates a peaking EQ bound to channel defined by a node.*/
	public PeakEq(ChannelNode node)
	{
		super(StepBase.DEFAULT);
		// Band keys include the node mode. The bypass key "eq.bypass" does not, so one bypass
		// serves every mode.
		final String NS=node.prefix+"eq.peak"+node.computeGate()+".";

		if
		(
			node.channel.type==6&&
			node.count!=0
		)
		{
			//A matrix channel with a non-zero index shares the bypass of its parent's EQ:
			setEnabled(node.previous.eq2.getEnabled());
		}
		else
		{
			final Parameter<Boolean> bypass=node.graph.params.create(node.prefix+"eq.bypass",false);
			node.registry.register(bypass);
			setEnabled(new ParamWrapper<Boolean>(bypass));
		}

		// Band i uses key NS+i, e.g. mode 1, band 2 gives prefix + "eq.peak1.2".
		final List peaking=new ArrayList<>();
		//Make a decimal parameter for each band:
		for(int i=0;i<getSteps().length;i++)
		{
			final Parameter<Float> band=node.graph.params.decimal
			(	NS+i,0.5f,node.constants.eqRange
			);
			peaking.add(band);
			node.registry.register(band);
		}
		setBands(peaking);
		setUserObject((Object)null);
	}
}
