/*
 * Builds the three-tap delay's parameters on bank slots 0 to 15, in this order: four delay times
 * with 2700 as their third argument, then feedback, then the high-ratio and two filter controls
 * borrowed from RevHDReverb. Three level controls, a BPM sync toggle and four note selectors
 * follow, with the notes matching the delay times in the same L, C, R, FB order. Sharing the
 * MonoDelayModule and RevHDReverb builders gives these controls one definition with the other
 * effects.
 */
package lorviDex.effects6;

import lorviDex.param.Parameter;

public final class DelayLcrEffect extends EffectBase {

	public DelayLcrEffect(EffectSet set) {
		super(set);
	}

	@Override
	public final void reset() {
		addParam("tl", MonoDelayModule.createDelayParam(owner.bankParams[0], "Delay L", 2700));
		addParam("timeC", MonoDelayModule.createDelayParam(owner.bankParams[1],"Delay C",2700));
		addParam("tr", MonoDelayModule.createDelayParam(owner.bankParams[2],"Delay R",2700));
		addParam("timeFb", MonoDelayModule.createDelayParam(owner.bankParams[3],"Delay FB",2700));
		addParam("fbk", MonoDelayModule.createFeedbackParam(owner.bankParams[4],"Feedback"));
		addParam("highRatio",RevHDReverb.createHighRatioParam(owner.bankParams[5]));
		addParam("lc", RevHDReverb.createHpfParam(owner.bankParams[6]));
		addParam("hi", RevHDReverb.createLpfParam(owner.bankParams[7]));
		addParam("levelL", levelParam(owner.bankParams[8], "Level L"));
		addParam("levelC", levelParam(owner.bankParams[9], "Level C"));
		addParam("levelR", levelParam(owner.bankParams[10], "Level R"));
		addParam("bpmSync", owner.bankParams[11].createToggle("BPM Sync"));
		addParam("noteL", MonoDelayModule.createNoteParam(owner.bankParams[12], "Note L"));
		addParam("noteC", MonoDelayModule.createNoteParam(owner.bankParams[13], "Note C"));
		addParam("noteR", MonoDelayModule.createNoteParam(owner.bankParams[14], "Note R"));
		addParam("noteFb", MonoDelayModule.createNoteParam(owner.bankParams[15], "Note FB"));
	}

	public static Parameter<Float> levelParam(FloatParamFactory factory, String name) {
		// The three level controls share this builder. It differs from ChorusEffect.depthParam
		// only in having an empty unit and a final argument of 1 instead of 0.5.
		return factory.create(name,0,100,0,100,false,"",0,1);
	}

	@Override
	public final String getName3() {
		return "DelayLCR";
	}

	@Override
	public final String getCategory() {
		return "Delay";
	}

}
