/*
 * Builds the symphonic modulation's parameters on bankParams slots 0 to 4. Frequency, depth and
 * modulation delay come from ChorusEffect, and note from MonoDelayModule, so these parameters
 * share their ranges with the chorus and delays.
 */
package lorviDex.effects6;

import lorviDex.dynamics2.ParamIds;
import lorviDex.param.Parameter;

public class SymphonicModulation extends EffectBase {

	public SymphonicModulation(EffectSet owner) {
		super(owner);
	}

	@Override public void reset() {
		Parameter<Float> frequency = ChorusEffect.freqParam(owner.bankParams[0], "Freq");
		addParam(ParamIds.FREQ, frequency);
		Parameter<Float> depth = ChorusEffect.depthParam(owner.bankParams[1], "Depth");
		addParam("depth", depth);
		Parameter<Float> modDelayParam = ChorusEffect.modDelayParam(owner.bankParams[2], "Mod. Delay");
		addParam("modDelay", modDelayParam);
		Parameter<Boolean> bpmSync = owner.bankParams[3].createBoolean("BPM Sync");
		addParam("bpmSync", bpmSync);
		Parameter<Float> note = MonoDelayModule.createNoteParam(owner.bankParams[4], "Note");
		addParam("note", note);
	}

	@Override public final String getName3() {return "Symphonic";}

	@Override public final String getCategory() {return "Modulation";}
}
