/*
 * Builds the dual pitch shifter's parameters as two parallel voices on bank slots 0 to 14. Each
 * voice gets pitch, fine, level, pan, delay, feedback and a note selector, with voice 1 on the
 * even slot of each pair and voice 2 on the next. A single shared BPM sync toggle sits at slot 12.
 * Level reuses ChorusEffect.depthParam, and pan and feedback both use
 * MonoDelayModule.createFeedbackParam.
 */
package lorviDex.effects6;

import lorviDex.param.Parameter;

public class DualPitchEffect extends EffectBase {

	public DualPitchEffect(EffectSet set) {
		super(set);
	}

	@Override
	public void reset() {
		addParam("pitch1", pitchParam(owner.bankParams[0],"Pitch 1"));
		addParam("pitch2", pitchParam(owner.bankParams[1], "Pitch 2"));
		addParam("fine1", fineParam(owner.bankParams[2], "Fine 1"));
		addParam("fine2", fineParam(owner.bankParams[3], "Fine 2"));
		addParam("level1", ChorusEffect.depthParam(owner.bankParams[4], "Level 1"));
		addParam("level2", ChorusEffect.depthParam(owner.bankParams[5], "Level 2"));
		addParam("pan1", MonoDelayModule.createFeedbackParam(owner.bankParams[6],"Pan 1"));
		addParam("pan2", MonoDelayModule.createFeedbackParam(owner.bankParams[7],"Pan 2"));
		addParam("delay1", delayParam(owner.bankParams[8],"Delay 1"));
		addParam("delay2", delayParam(owner.bankParams[9],"Delay 2"));
		addParam("feedback1", MonoDelayModule.createFeedbackParam(owner.bankParams[10],"Feedback 1"));
		addParam("feedback2", MonoDelayModule.createFeedbackParam(owner.bankParams[11],"Feedback 2"));
		addParam("bpmSync", owner.bankParams[12].createToggle("BPM Sync"));
		addParam("note1", MonoDelayModule.createNoteParam(owner.bankParams[13],"Note 1"));
		addParam("note2", MonoDelayModule.createNoteParam(owner.bankParams[14],"Note 2"));
	}

	/**
	 * The three private builders pass different number pairs: delay uses 0.1–400 then 0–127, while
	 * pitch (±24) and fine (±50) repeat the same pair twice.
	 */
	private static Parameter<Float> delayParam(FloatParamFactory factory, String name) {
		return factory.create(name,0.1f,400,0,127,false," ms",0,0.5f);
	}
	private static Parameter<Float> pitchParam(FloatParamFactory factory, String name) {
		return factory.create(name,-24,24,-24,24,false,"",0,1);
	}
	private static Parameter<Float> fineParam(FloatParamFactory factory, String name) {
		return factory.create(name,-50,50,-50,50,false,"",0,1);
	}


	@Override
	public final String getName3() {
		return "DualPitch";
	}

	@Override
	public final String getCategory() {
		return "Pitch";
	}

}
