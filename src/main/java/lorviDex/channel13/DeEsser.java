/*
 * Builds a ModelNode holding the de-esser settings of a channel node: an enabled flag (default
 * false), ratio, threshold and frequency, each created under prefix plus "deesser.", bound by its
 * id and registered.
 */
package lorviDex.channel13;

import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.ParamIds;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.routing15.ChannelNode;

public final class DeEsser extends ControlBase<ModelNode,ChannelNode>
{
	public DeEsser(ChannelNode node)
	{
		super(node);
	}

	@Override
	public final ModelNode build()
	{
		final String NS=node.prefix+"deesser.";

		final ModelNode model=new ModelNode();
		final Parameter<Boolean> enabled=params.create(NS+"enabled",false);
		model.bind(ParamIds.ENABLED,enabled);
		registry.register(enabled);

		{
			final Parameter<Float> ratio=params.create(NS+"ratio",0.5f,constants.ratio);
			model.bind(ParamIds.DynamicsParam.ratio,ratio);
			registry.register(ratio);

			final Parameter<Float> threshold=params.create(NS+"threshold",0.5f,constants.threshold);
			model.bind(ParamIds.DynamicsParam.threshold,threshold);
			registry.register(threshold);
		}

		// The frequency range comes from a constants lookup by name rather than from a typed field
		// like ratio and threshold.
		final Parameter<Float> frequency=params.create(NS+"freq",0.5f,constants.get("deEssFreq"));
		model.bind(ParamIds.FREQ,frequency);
		registry.register(frequency);

		return model;
	}
}
