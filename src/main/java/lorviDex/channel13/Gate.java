/*
 * Builds the gate control of a channel node: a GateControl with a new Bus as filter and six
 * settings under prefix plus "gate.", each created with its range from the node's constants,
 * registered and set on the control.
 */
package lorviDex.channel13;

import lorviDex.wrap.ParamWrapper;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.GateControl;
import lorviDex.param.Parameter;
import lorviDex.bus.Bus;
import lorviDex.routing15.ChannelNode;

public final class Gate extends ControlBase<GateControl,ChannelNode>
{
	public Gate(ChannelNode node)
	{
		super(node);
	}

	@Override
	public final GateControl build()
	{
		final GateControl gate=new GateControl();
		gate.filter=new Bus();
		final String NS=node.prefix+"gate.";

		{
			// Stored with default true and wrapped before setEnabled, so the control sees the
			// wrapper rather than the stored parameter.
			final Parameter<Boolean> bypass=params.create(NS+"bypass",true);
			registry.register(bypass);
			gate.setEnabled(new ParamWrapper<Boolean>(bypass));
		}

		{
			final Parameter<Float> thresh=params.create(NS+"thresh",0.5f,constants.gateThreshold);
			registry.register(thresh);
			gate.setThreshold(thresh);
		}

		{
			// The depth setting is what feeds the gate's range.
			final Parameter<Float> depth=params.create(NS+"depth",0.5f,constants.depth);
			registry.register(depth);
			gate.setRange(depth);
		}

		{
			final Parameter<Float> attack=params.create(NS+"attack",0.5f,constants.gateAttack);
			registry.register(attack);
			gate.setAttack(attack);
		}

		{
			final Parameter<Float> hold=params.create(NS+"hold",0.5f,constants.hold);
			registry.register(hold);
			gate.setHold(hold);
		}

		{
			final Parameter<Float> release=params.create(NS+"release",0.5f,constants.gateRelease);
			registry.register(release);
			gate.setRelease(release);
		}

		return gate;
	}
}
