/*
 * Builds the R3 reverb parameter set on bankParams slots 0 to 9 with ranges shared from the RevHD,
 * Hall and delay modules. reset is final, so the plate and room subclasses keep this layout and
 * override only getName3.
 */
package lorviDex.effects6;

import lorviDex.param.Parameter;

public class R3ReverbBase extends EffectBase {

	public R3ReverbBase(EffectSet owner) {
		super(owner);
	}

	@Override public final void reset() {
		Parameter<Float> decay = RevHDReverb.createRevTimeParam(owner.bankParams[0]);
		addParam("decay", decay);
		addParam("pDly", RevHDReverb.createPreDelayParam(owner.bankParams[1], "Init Delay"));
		addParam("highRatio", RevHDReverb.createHighRatioParam(owner.bankParams[2]));
		Parameter<Float> depth = HallReverbEffect.diffusionParam(owner.bankParams[3]);
		addParam("diff", depth);
		addParam("dens", owner.bankParams[4].createIntParam("Density", 0, 4,
				0, 4, false, "", 0, 0.5f));
		addParam("lc", RevHDReverb.createHpfParam(owner.bankParams[5]));
		addParam("hi", RevHDReverb.createLpfParam(owner.bankParams[6]));
		// The same pre-delay factory as slot 1, under a different label.
		addParam("revDelay", RevHDReverb.createPreDelayParam(owner.bankParams[7], "Rev Delay"));
		// Float -63..63 maps onto ints 0..126, so int 63 is the balanced midpoint 0.
		addParam("erRevBalance", owner.bankParams[8].createIntParam("ER/Rev Balance",
				-63, 63, 0, 126, false, "", 0, 0.5f));
		Parameter<Float> feedbackParam = MonoDelayModule.createFeedbackParam(owner.bankParams[9], "Feedback");
		addParam("fbk", feedbackParam);
	}

	@Override public String getName3() {return "R3Hall";}

	@Override public final String getCategory() {return "Reverb";}
}
