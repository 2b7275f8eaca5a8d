/*
 * Defines the chorus effect's parameters on the rack's bank slots 0 to 5. It also provides static
 * builders that FlangeEffect reuses (frequency, depth, modulation delay) and that DualPitchEffect
 * reuses (depth).
 */
package lorviDex.effects6;

import lorviDex.param.Parameter;
import lorviDex.ranges.SegmentedRange;
import lorviDex.dynamics2.ParamIds;

public class ChorusEffect extends EffectBase {

	public ChorusEffect(EffectSet set) {
		super(set);
	}

	@Override
	public void reset() {
		Parameter<Float> freq = freqParam(owner.bankParams[0], "Freq");
		addParam(ParamIds.FREQ, freq);
		// PM depth reads bank slot 2 and AM depth reads slot 1, so the registration order does not
		// follow slot order.
		addParam("pmDepth", depthParam(owner.bankParams[2], "PM Depth"));
		addParam("amDepth", depthParam(owner.bankParams[1],"AM Depth"));
		addParam("modDelay",modDelayParam(owner.bankParams[3],"Mod. Delay"));
		addParam("bpmSync", owner.bankParams[4].createToggle("BPM Sync"));
		addParam("note", MonoDelayModule.createNoteParam(owner.bankParams[5], "Note"));
	}

	@Override
	public final String getName3() {
		return "Chorus";
	}

	@Override
	public final String getCategory() {
		return "Modulation";
	}

	static Parameter<Float> modDelayParam(FloatParamFactory factory, String name) {
		return factory.create(name,0,50,0,127,true,"",1,0);
	}

	public static Parameter<Float> depthParam(FloatParamFactory factory, String name) {
		return factory.create(name,0,100,0,100,false," %",0,0.5f);
	}

	static Parameter<Float> freqParam(FloatParamFactory factory, String name) {
		// Frequency maps through LinearIntRange with bounds 0 and 127, so its stored values are
		// whole numbers in that span. The five segments are handed to SegmentedRange.
		return factory.create(new LinearIntRange(new SegmentedRange.Range[]{
				new SegmentedRange.Range(0, 3, 0.04f),
				new SegmentedRange.Range(3, 3.7f, 0.075f),
				new SegmentedRange.Range(3.7f, 6, 0.17f),
				new SegmentedRange.Range(6, 6, 0.33f),
				new SegmentedRange.Range(17, 39.7f, 0.8f)
		}, 0, 127, " Hz", 1, name));
	}

}
