/*
 * Builds the flanger's parameters on bank slots 0 to 5, reusing ChorusEffect's frequency, depth
 * and modulation-delay builders and MonoDelayModule's feedback and note builders. Unlike the
 * chorus, it has one depth control and adds feedback at slot 3.
 */
package lorviDex.effects6;

import lorviDex.param.Parameter;
import lorviDex.dynamics2.ParamIds;

public class FlangeEffect extends EffectBase {
	public FlangeEffect(EffectSet set) {
		super(set);
	}

	@Override
	public void reset() {
		Parameter<Float> freq = ChorusEffect.freqParam(owner.bankParams[0], "Freq");
		addParam(ParamIds.FREQ, freq);
		addParam("depth", ChorusEffect.depthParam(owner.bankParams[1],"Depth"));
		addParam("modDelay", ChorusEffect.modDelayParam(owner.bankParams[2],"Mod. Delay"));
		addParam("fbk", MonoDelayModule.createFeedbackParam(owner.bankParams[3],"Feedback"));
		addParam("bpmSync", owner.bankParams[4].createToggle("BPM Sync"));
		addParam("note", MonoDelayModule.createNoteParam(owner.bankParams[5], "Note"));
	}

	@Override
	public final String getName3() {
		return "Flange";
	}

	@Override
	public final String getCategory() {
		return "Modulation";
	}

}
