/*
 * Builds the mono delay's parameter set and supplies static factories for the delay, feedback and
 * note parameters that other delay, modulation and reverb modules reuse. reset binds each
 * parameter to a fixed slot of the owner's bankParams and registers it under a short key. It also
 * keeps the parameters in fields.
 */
package lorviDex.effects6;

import lorviDex.format.Format;
import lorviDex.param.Parameter;
import lorviDex.ranges.FloatRange;

public final class MonoDelayModule extends EffectBase {

	Parameter<Float> delayParam;
	Parameter<Float> feedbackParam;
	Parameter<Float> noteParam;
	Parameter<Float> highRatioParam;
	Parameter<Float> lowCutParam;
	Parameter<Float> hiCutParam;
	Parameter<Boolean> bpmSyncParam;

	public MonoDelayModule(EffectSet owner) {
		super(owner);
	}

	@Override public final void reset() {
		// Slots 0 to 6 are taken in order; note goes last on slot 6, after bpmSync.
		delayParam = createDelayParam(owner.bankParams[0], "Delay", 2700);
		addParam("t", delayParam);
		feedbackParam = createFeedbackParam(owner.bankParams[1], "Feedback");
		addParam("fbk", feedbackParam);
		highRatioParam = RevHDReverb.createHighRatioParam(owner.bankParams[2]);
		addParam("highRatio", highRatioParam);
		lowCutParam = RevHDReverb.createHpfParam(owner.bankParams[3]);
		addParam("lc", lowCutParam);
		hiCutParam = RevHDReverb.createLpfParam(owner.bankParams[4]);
		addParam("hi", hiCutParam);
		bpmSyncParam = owner.bankParams[5].createBoolean("BPM Sync");
		addParam("bpmSync", bpmSyncParam);
		noteParam = createNoteParam(owner.bankParams[6], "Note");
		addParam("note", noteParam);
	}

	public static Parameter<Float> createNoteParam(FloatParamFactory factory, String label) {
		// The float range 0..14 maps onto ints 0..14, so the value equals the note index.
		return factory.createIntParam(label, 0, 14, 0, 14, false, "", 0, 0);
	}

	public static Parameter<Float> createFeedbackParam(FloatParamFactory factory, String label) {
		// Feedback's float range matches its int range of -99..99 one for one.
		return factory.createIntParam(label, -99, 99, -99, 99, false, "", 0, 0.5f);
	}

	public static Parameter<Float> createDelayParam(FloatParamFactory owner, String label, float maxDelayMs) {
		// the real value is ten times the underlying range value
		return owner.create(new FloatRange(1, maxDelayMs, 1, " ms", label, 0.5f) {

			@Override public final float fromValue(float realValue) {
				// fromValue divides by ten before the base conversion and toValue multiplies by
				// ten after it, so a round trip returns the same real value.
				return super.fromValue(realValue / 10);
			}

			@Override public final float toValue(float normalized) {
				return super.toValue(normalized) * 10;
			}

			@Override public final String formatDisplay(float displayValue) {
				return Format.compact(toDisplay(displayValue));
			}

			// Flags this parameter as a time value.
			@Override public final boolean isTimeParam() {
				return true;
			}
		});
	}

	@Override public final String getName3() {return "MonoDelay";}

	@Override public final String getCategory() {return "Delay";}
}
