/*
 * Builds the phaser's parameters on bankParams slots 0 to 7. Frequency and depth come from
 * ChorusEffect, feedback and note from MonoDelayModule, and the filters from RevHDReverb, so
 * ranges stay identical across effects. The parameters are only registered, not kept in fields.
 */
package lorviDex.effects6;

import lorviDex.dynamics2.ParamIds;
import lorviDex.param.Parameter;

public final class PhaserModule extends EffectBase {

	public PhaserModule(EffectSet owner) {
		super(owner);
	}

	@Override public final void reset() {
		Parameter<Float> frequency = ChorusEffect.freqParam(owner.bankParams[0], "Freq");
		addParam(ParamIds.FREQ, frequency);
		Parameter<Float> depth = ChorusEffect.depthParam(owner.bankParams[1], "Depth");
		addParam("depth", depth);
		Parameter<Float> feedbackParam = MonoDelayModule.createFeedbackParam(owner.bankParams[2], "Feedback");
		addParam("fbk", feedbackParam);
		// Stage's float range 3..11 matches ints 3..11, so the stored int is the stage value
		// itself.
		addParam("stage", owner.bankParams[3].createIntParam("Stage", 3, 11, 3, 11, false, "", 0, 0.5f));
		Parameter<Float> lowCutParam = RevHDReverb.createHpfParam(owner.bankParams[4]);
		addParam("lc", lowCutParam);
		Parameter<Float> hiCutParam = RevHDReverb.createLpfParam(owner.bankParams[5]);
		addParam("hi", hiCutParam);
		Parameter<Boolean> bpmSync = owner.bankParams[6].createBoolean("BPM Sync");
		addParam("bpmSync", bpmSync);
		Parameter<Float> note = MonoDelayModule.createNoteParam(owner.bankParams[7], "Note");
		addParam("note", note);
	}

	@Override public final String getName3() {return "Phaser";}

	@Override public final String getCategory() {return "Modulation";}
}
