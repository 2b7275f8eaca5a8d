/*
 * Builds the delay control as a LevelPanBase with two registered parameters under "/Delay": an on
 * switch that defaults to false and a time value that defaults to 0.
 */
package lorviDex.channel15;

import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.param.Parameter;
import lorviDex.tracks2.TrackPipeline;

public final class DelayBuilder extends ControlBase<LevelPanBase, TrackPipeline> {
	public DelayBuilder(TrackPipeline ctx) {
		super(ctx);
	}

	public final LevelPanBase buildDelay() {
		var power = new LevelPanBase();
		Parameter<Boolean> enabled = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Delay/On", false);
		power.setOn(enabled);
		this.registry.register(enabled);

		var outputGain = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Delay/Time", 0f,
				this.constants.delayTime);
		// The parameter named outputGain comes from the "/Delay/Time" path and feeds setTime.
		power.setTime(outputGain);
		this.registry.register(outputGain);

		return power;
	}
}
