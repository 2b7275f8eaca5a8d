/*
 * Builds the stereo delay's parameters on bankParams slots 0 to 9. Delay, feedback and note each
 * have separate left and right parameters made by the MonoDelayModule factories. High ratio, both
 * filters and BPM sync are single parameters shared by both channels. Keys end in L or R, or l or
 * r for delay times, to keep the pairs apart.
 */
package lorviDex.effects6;

import lorviDex.param.Parameter;

public class StereoDelayModule extends EffectBase {

	public StereoDelayModule(EffectSet owner) {
		super(owner);
	}

	@Override public void reset() {
		// Both channels use the same 2700 maximum as the mono delay.
		addParam("tl", MonoDelayModule.createDelayParam(owner.bankParams[0], "Delay L", 2700));
		addParam("tr", MonoDelayModule.createDelayParam(owner.bankParams[1], "Delay R", 2700));
		Parameter<Float> feedbackLeftParam = MonoDelayModule.createFeedbackParam(owner.bankParams[2], "Feedback L");
		addParam("fbkL", feedbackLeftParam);
		Parameter<Float> feedbackRightParam = MonoDelayModule.createFeedbackParam(owner.bankParams[3], "Feedback R");
		addParam("fbkR", feedbackRightParam);
		addParam("highRatio", RevHDReverb.createHighRatioParam(owner.bankParams[4]));
		Parameter<Float> lowCutParam = RevHDReverb.createHpfParam(owner.bankParams[5]);
		addParam("lc", lowCutParam);
		Parameter<Float> hiCutParam = RevHDReverb.createLpfParam(owner.bankParams[6]);
		addParam("hi", hiCutParam);
		Parameter<Boolean> bpmSyncParam = owner.bankParams[7].createBoolean("BPM Sync");
		addParam("bpmSync", bpmSyncParam);
		// The note pair sits on the last two slots, 8 and 9, after BPM sync on 7.
		Parameter<Float> noteLeftParam = MonoDelayModule.createNoteParam(owner.bankParams[8], "Note L");
		addParam("noteL", noteLeftParam);
		Parameter<Float> noteRightParam = MonoDelayModule.createNoteParam(owner.bankParams[9], "Note R");
		addParam("noteR", noteRightParam);
	}

	@Override public final String getName3() {return "StereoDelay";}

	@Override public final String getCategory() {return "Delay";}
}
