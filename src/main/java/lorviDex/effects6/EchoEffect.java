/*
 * Builds the stereo echo's parameters on bank slots 0 to 14. It has four delay times with 1350 as
 * their third argument, half of the 2700 that DelayLcrEffect uses. These are followed by left,
 * right and cross feedback and by the high-ratio and filter controls from RevHDReverb.
 */
package lorviDex.effects6;

public class EchoEffect extends EffectBase {
	public EchoEffect(EffectSet set) {
		super(set);
	}

	@Override
	public void reset() {
		addParam("tl", MonoDelayModule.createDelayParam(owner.bankParams[0], "Delay L", 1350));
		addParam("tr", MonoDelayModule.createDelayParam(owner.bankParams[1], "Delay R", 1350));
		addParam("timeFbL", MonoDelayModule.createDelayParam(owner.bankParams[2],"Delay FB L", 1350));
		addParam("timeFbR", MonoDelayModule.createDelayParam(owner.bankParams[3],"Delay FB R", 1350));
		addParam("fbkL", MonoDelayModule.createFeedbackParam(owner.bankParams[4],"Feedback L"));
		addParam("fbkR", MonoDelayModule.createFeedbackParam(owner.bankParams[5],"Feedback R"));
		addParam("fbkX", MonoDelayModule.createFeedbackParam(owner.bankParams[6],"Feedback X"));
		addParam("highRatio", RevHDReverb.createHighRatioParam(owner.bankParams[7]));
		addParam("lc", RevHDReverb.createHpfParam(owner.bankParams[8]));
		addParam("hi", RevHDReverb.createLpfParam(owner.bankParams[9]));
		// BPM sync sits at slot 10, so note slots 11 to 14 line up in order with delay slots 0 to
		// 3.
		addParam("bpmSync", owner.bankParams[10].createToggle("BPM Sync"));
		addParam("noteL", MonoDelayModule.createNoteParam(owner.bankParams[11], "Note L"));
		addParam("noteR", MonoDelayModule.createNoteParam(owner.bankParams[12], "Note R"));
		addParam("noteFbL", MonoDelayModule.createNoteParam(owner.bankParams[13], "Note FB L"));
		addParam("noteFbR", MonoDelayModule.createNoteParam(owner.bankParams[14], "Note FB R"));
	}

	@Override
	public final String getName3() {
		return "Echo";
	}

	@Override
	public final String getCategory() {
		return "Delay";
	}

}
