/*
 * Builds the compressor control of a channel node: it picks or creates the enabled parameter, then
 * creates five float settings and a soft-knee flag under a namespace that includes
 * node.computeGate(), sets each on the Control and registers it with the node's registry.
 */
package lorviDex.channel13;

import lorviDex.derived.BooleanToFloat;
import lorviDex.wrap.ParamWrapper;
import lorviDex.dynamics2.ControlBase;
import lorviDex.control.Control;
import lorviDex.dynamics2.ParamIds;
import lorviDex.param.Parameter;
import lorviDex.routing15.ChannelNode;

public final class Compressor extends ControlBase<Control,ChannelNode>
{
	public Compressor(ChannelNode node)
	{
		super(node);
	}

	@Override
	public final Control build()
	{
		// Namespace for all settings but the bypass, which is keyed as prefix plus "dyn.bypass"
		// and so does not change with the gate value.
		final String ns=node.prefix+"dyn"+node.computeGate()+".";

		final Parameter<Boolean> bypass;
		//A matrix channel with a non-zero index shares the bypass of its parent's compressor:
		if(node.channel.type==6&&node.count!=0)
			bypass=node.previous.dynamics.getEnabled();
		else
		{
			// Stored with default true and wrapped before it is handed to setEnabled.
			final Parameter<Boolean> stored=params.create(node.prefix+"dyn.bypass",true);
			registry.register(stored);
			bypass=new ParamWrapper<Boolean>(stored);
		}

		final Control control=new Control();

		control.setEnabled(bypass);

		final Parameter<Float> ratio=params.create(ns+"ratio",0.5f,constants.ratio);
		control.setRatio(ratio);
		registry.register(ratio);

		final Parameter<Float> threshold=params.create(ns+"threshold",0.5f,constants.threshold);
		control.setThreshold(threshold);
		registry.register(threshold);

		final Parameter<Float> attack=params.create(ns+"attack",0.5f,constants.attack);
		control.setAttack(attack);
		registry.register(attack);

		final Parameter<Float> release=params.create(ns+"release",0.5f,constants.release);
		control.setRelease(release);
		registry.register(release);

		final Parameter<Float> outGain=params.create(ns+"outgain",0.5f,constants.outGain);
		control.setGain(outGain);
		registry.register(outGain);

		// The flag is bound under the knee id as it is, while setKnee gets a float view of it
		// built with 3.0f.
		final Parameter<Boolean> softKnee=params.create(ns+"softknee",false);
		registry.register(softKnee);
		control.bind(ParamIds.DynamicsParam.knee,softKnee);
		control.setKnee(new BooleanToFloat(softKnee,3.0f));

		return control;
	}
}
