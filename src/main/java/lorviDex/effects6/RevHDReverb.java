/*
 * Builds the RevHD reverb parameters and provides static HPF, LPF, high ratio, pre-delay and
 * reverb time factories that other effects reuse. Registration order differs from slot order,
 * since roomSize is added first but bound to slot 1.
 */
package lorviDex.effects6;

import lorviDex.param.Parameter;
import lorviDex.ranges.SegmentedRange.Range;

public class RevHDReverb extends EffectBase {

	public RevHDReverb(EffectSet owner) {
		super(owner);
	}

	@Override public void reset() {
		addParam("roomSize", owner.bankParams[1].createIntParam("Room Size",
				0, 4, 0, 4, false, "", 0, 0));
		addParam("decay", createRevTimeParam(owner.bankParams[0]));
		addParam("pDly", createPreDelayParam(owner.bankParams[2], "Init Delay"));
		addParam("hiRatio", createHighRatioParam(owner.bankParams[4]));
		addParam("lc", createHpfParam(owner.bankParams[5]));
		addParam("hi", createLpfParam(owner.bankParams[6]));
		// Nine segments whose steps grow from 0.1 to 2 kHz add up to 2+5+2+3+2+1+2+5+4 = 26 steps,
		// which matches ints 34..60.
		Parameter<Float> hiDampFreqParam = owner.bankParams[3].create(new LinearIntRange(new Range[]{
				new Range(1, 1.2f, 0.1f),
				new Range(1.2f, 2.2f, 0.2f),
				new Range(2.2f, 2.8f, 0.3f),
				new Range(2.8f, 4, 0.4f),
				new Range(4, 5, 0.5f),
				new Range(5, 5.6f, 0.6f),
				new Range(5.6f, 7, 0.7f),
				new Range(7, 12, 1),
				new Range(12, 20, 2)
		}, 34, 60, " kHz", 1, "High Damp Freq"));
		addParam("hiDampFreq", hiDampFreqParam);
	}

	public static Parameter<Float> createHpfParam(FloatParamFactory owner) {
		// Stepped, so toValue returns round(normalized*104), an integer step 0..104 rather than
		// Hz.
		return owner.createIntParam("HPF", 20, 8000, 0, 104, true,
				" Hz", 0, 0);
	}

	public static Parameter<Float> createLpfParam(FloatParamFactory owner) {
		return owner.createIntParam("LPF", 50, 16500, 16, 117, true,
				" Hz", 0, 0);
	}

	public static Parameter<Float> createHighRatioParam(FloatParamFactory owner) {
		// Ints 1..10 over 0.1..1 give a step of 0.9/9 = 0.1.
		return owner.createIntParam("High Ratio", 0.1f, 1, 1, 10, false, "", 1, 0.5f);
	}

	static Parameter<Float> createPreDelayParam(FloatParamFactory owner, String label) {
		// Ints 0..127 over 0.1..200 ms give a step of 199.9/127, about 1.57 ms.
		return owner.createIntParam(label, 0.1f, 200, 0, 127, false, " ms", 1, 0);
	}

	static Parameter<Float> createRevTimeParam(FloatParamFactory owner) {
		// The segments give 47+10+10+2 = 69 steps, which matches ints 0..69.
		return owner.create(new LinearIntRange(new Range[]{
				new Range(0.3f, 5, 0.1f),
				new Range(5, 10, 0.5f),
				new Range(10, 20, 1),
				new Range(20, 30, 5),
		}, 0, 69, " s", 1, "Rev Time"));
	}

	@Override public String getName3() {return "RevHDHall";}

	@Override public final String getCategory() {return "Reverb";}
}
