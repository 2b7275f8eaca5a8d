/*
 * Builds the same parameter set as MonoDelayModule, using the same keys, slots 0 to 6 and 2700
 * delay maximum. It registers the parameters without keeping them in fields.
 */
package lorviDex.effects6;

import lorviDex.param.Parameter;

public class PingPongDelayModule extends EffectBase {

	public PingPongDelayModule(EffectSet owner) {
		super(owner);
	}

	@Override public void reset() {
		addParam("t", MonoDelayModule.createDelayParam(owner.bankParams[0], "Delay", 2700));
		addParam("fbk", MonoDelayModule.createFeedbackParam(owner.bankParams[1], "Feedback"));
		addParam("highRatio", RevHDReverb.createHighRatioParam(owner.bankParams[2]));
		Parameter<Float> lowCutParam = RevHDReverb.createHpfParam(owner.bankParams[3]);
		addParam("lc", lowCutParam);
		Parameter<Float> hiCutParam = RevHDReverb.createLpfParam(owner.bankParams[4]);
		addParam("hi", hiCutParam);
		Parameter<Boolean> bpmSync = owner.bankParams[5].createBoolean("BPM Sync");
		addParam("bpmSync", bpmSync);
		Parameter<Float> note = MonoDelayModule.createNoteParam(owner.bankParams[6], "Note");
		addParam("note", note);
	}

	@Override public final String getName3() {return "PingPongDelay";}

	@Override public final String getCategory() {return "Delay";}
}
