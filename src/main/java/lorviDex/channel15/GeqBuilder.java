/*
 * Builds a graphic EQ from the default StepBase with an on switch that defaults to true. It
 * creates one registered gain parameter for each step, named by its index, and hands the gains to
 * the node in step order.
 */
package lorviDex.channel15;

import lorviDex.band.StepBase;
import lorviDex.dynamics2.ControlBase;
import lorviDex.param.Parameter;
import lorviDex.tracks2.TrackPipeline;
import java.util.ArrayList;
import java.util.List;

public final class GeqBuilder extends ControlBase<StepBase, TrackPipeline> {
	public GeqBuilder(TrackPipeline ctx) {
		super(ctx);
	}

	public final StepBase buildGeq() {
		StepBase node = new StepBase(StepBase.DEFAULT);
		Parameter<Boolean> enabled = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/GEQ/On", true);
		node.setEnabled(enabled);
		this.registry.register(enabled);

		List<Parameter<Float>> gains = new ArrayList<>();
		// The number of parameters follows node.steps.length; n = 0 produces the path "<mixing
		// path>/GEQ/Band,0/Gain".
		for (int n = 0; n < node.steps.length; n++) {
			Parameter<Float> gain = this.parameters.create(
					this.pipeline.factory.getMixingPath(0) + "/GEQ/Band," + n + "/Gain", 0f,
					this.constants.geqGain);
			gains.add(gain);
			this.registry.register(gain);
		}
		// Position n in the list matches step n.
		node.setBands(gains);
		return node;
	}
}
