/*
 * Builds a reverb's parameters on bank slots 0 to 9. These are a six-way type choice, room size,
 * liveness, initial delay, diffusion and density, then feedback and the high-ratio and filter
 * controls from RevHDReverb. GatedReverbEffect overrides reset and getName3, the two members left
 * non-final here.
 */
package lorviDex.effects6;

import lorviDex.param.Parameter;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;

public class HallReverbEffect extends EffectBase {

	public HallReverbEffect(EffectSet set) {
		super(set);
	}

	@Override
	public void reset() {
		addParam("type", owner.bankParams[0].createChoice(new ChoiceParam("Type",
				new Choice[]{
						new Choice("S-Hall",0,0),
						new Choice("L-Hall",1,1),
						new Choice("Random",2,2),
						new Choice("Reverse",3,3),
						new Choice("Plate",4,4),
						new Choice("Spring",5,5)
				})));
		addParam("roomSize", owner.bankParams[1].create("Room Size",0.1f,20,0,127,false,"",0,0.5f));
		addParam("liveness",owner.bankParams[2].create("Liveness",0,10,0,10,false,"",0,0.5f));
		addParam("pDly", RevHDReverb.createPreDelayParam(owner.bankParams[3],"Init Delay"));
		addParam("diff", diffusionParam(owner.bankParams[4]));
		addParam("dens", owner.bankParams[5].create("Density",0,3,0,3,false,"",0,0.5f));
		addParam("fbk", MonoDelayModule.createFeedbackParam(owner.bankParams[6],"Feedback"));
		addParam("highRatio", RevHDReverb.createHighRatioParam(owner.bankParams[7]));
		addParam("lc", RevHDReverb.createHpfParam(owner.bankParams[8]));
		addParam("hi", RevHDReverb.createLpfParam(owner.bankParams[9]));
	}

	public static Parameter<Float> diffusionParam(FloatParamFactory factory) {
		return factory.create("Diffusion",0,10,0,10,false,"",0,0.5f); //  0-10
	}

	@Override
	public String getName3() {
		// "EarlyRef" is the name at position 6 of EffectSet's DEFAULT_NAMES, which is where
		// getEffectAt builds this class.
		return "EarlyRef";
	}

	@Override
	public final String getCategory() {
		return "Reverb";
	}

}
