/*
 * Describes the parameters of a processor with level, gain, gate, compressor, EQ and trim
 * controls. Each create method builds a Context that fixes one control's numeric span, unit text
 * and label, and returns null for the meter, sidechain, filter and send controls. Most contexts
 * are wrapped in a TypedContext whose second argument is 1, 2 or 3, while pan and both attack
 * controls are returned as bare FloatRange objects. The constructor points the plugin field at
 * this instance and adds a two-entry "tap" choice. getWidth, getOffset and getFilterType answer
 * layout and filter queries with fixed values.
 */
package lorviDex.dynamics6;

import lorviDex.convert.Context;
import lorviDex.context.ContextPart;
import lorviDex.band.Bone;
import lorviDex.band.ParamProvider;
import lorviDex.choice.ChoiceParam;
import lorviDex.ranges.FloatRange;
import lorviDex.routing.RoutingSpec;
import lorviDex.ranges.SegmentedRange;
import lorviDex.typedcontext.TypedContext;
import lorviDex.format.Format;
import lorviDex.channel3.LevelRangeParam;
import lorviDex.scaledrange.ScaledRange;
import lorviDex.mixer9.AbstractMixerApp;
import lorviDex.send2.SendPosition;

public final class CompressorPlugin extends RoutingSpec implements ParamProvider {

	public CompressorPlugin(AbstractMixerApp app) {
		super(app);

		plugin = this;

		choices.put("tap", new ChoiceParam("Tap", new SendPosition[]{
				SendPosition.fromIndex(4, 1),
				SendPosition.fromIndex(5, 0)
		}));

	}

	@Override
	public final Context createLevel() {
		return new TypedContext(new FloatRange(0, +64, 1, " dB", "Gain", 0), 2);
	}

	@Override
	public final Context createGain() {
		return new TypedContext(new FloatRange(-15, +15, 0.1f, " dB", "Gain", 0.5f), 2) {
			@Override public final ContextPart[] getParts() {
				// Gain is the only control here that replaces getParts, returning
				// ContextPart.get2ndParts(this) instead of the default parts.
				return ContextPart.get2ndParts(this);
			}
		};
	}

	@Override
	public final Context createMeter() { return null; }

	@Override
	public final Context createDelay() {
		// Unlike the other FloatRange calls in this class, delay passes no unit string, and its
		// short label is just Format.format applied to the display value.
		return new TypedContext(new FloatRange(0, 1000, 1, "Delay") {
			@Override
			public final String formatDisplayShort(float normalized) {
				return Format.format(toDisplay(normalized));
			}
		}, 3);
	}

	@Override
	public final Context createSidechain() { return null; }

	@Override
	public final Context createPan() {
		// Pan is symmetric about zero and overrides getDisplayMode to return 1; it is returned
		// without a TypedContext wrapper.
		return new FloatRange(-63, +63, 1, "", 0, "Pan", 0.5f) {
			@Override
			public final int getDisplayMode() {
				return 1;
			}
		};
	}

	@Override
	public final Context createThreshold() {
		return new TypedContext(new FloatRange(-72, 0, 1, " dB", "Thr", 1), 2);
	}

	@Override
	public final Context createRange() {
		// Range is entered as a positive number but stored negated. toValue flips the sign of the
		// parent's result and fromValue flips the sign before asking the parent, so the two stay
		// inverse. For example, if the parent maps a position to 30, the stored value is -30, and
		// fromValue(-30) asks the parent for the position of 30.
		return new TypedContext(new FloatRange(0, +72, 1, " dB", "Range", 1), 2) {
			@Override
			public final float toValue(float v) {
				return -super.toValue(v);
			}
			@Override
			public final float fromValue(float v) {
				return super.fromValue(-v);
			}
		};
	}

	@Override
	public final Context createAttack() {
		return new FloatRange(0, +120, 1, " ms", "Attack", 0.5f);
	}

	@Override
	public final Context createHold() {
		// Hold, release and gate release all use LevelRangeParam, each with its own pair of
		// numbers, and a TypedContext second argument of 3.
		return new TypedContext(new LevelRangeParam(0.02f,1960,"Hold"), 3);
	}
	@Override
	public final Context createRelease() {
		return new TypedContext(new LevelRangeParam(3.34f,42700,"Release"), 3);
	}

	@Override
	public final Context createFilter() { return null; }

	@Override
	public final Context createGateAttack() {
		return new FloatRange(0, +120, 1, " ms", "Attack", 0.5f);
	}

	@Override
	public final Context createMakeupGain() {
		return new TypedContext(new FloatRange(0, 18, 1, " dB", "Gain", 1), 2);
	}

	@Override
	public final Context createSend() { return null; }

	@Override
	public final Context createKnee() {
		return new KneeParam();
	}

	@Override
	public final Context createRatio() {
		// Ratio is split into four SegmentedRange pieces that together cover 1 to 25.5, each with
		// a different third value (0.1, 0.5, 1, 0.5).
		return new TypedContext(new SegmentedRange(new SegmentedRange.Range[]{
				new SegmentedRange.Range(1, 2, 0.1f),
				new SegmentedRange.Range(2, 10, 0.5f),
				new SegmentedRange.Range(10, 25, 1),
				new SegmentedRange.Range(25, 25.5f, 0.5f) },"Ratio") {
			@Override public final String formatDisplay(float v) {
				return formatDisplayShort(v) + ":1";
			}
			@Override public final String formatDisplayShort(float v) {
				// A value of exactly 1 shows the infinity sign instead of a number. Any other
				// value shows toDisplay passed through Format.format(…, 1, false). The long form
				// appends ":1", so the infinity case reads "∞:1".
				return v == 1 ? "∞" : Format.format(toDisplay(v), 1, false);
			}
		}, 1);
	}

	@Override
	public final Context createGateRelease() {
		return new TypedContext(new LevelRangeParam(8.5f,42700,"Release"), 3);
	}

	@Override
	public final Context createGateThreshold() {
		return new TypedContext(new FloatRange(-54, 0, 1, " dB", "Thr", 1), 2);
	}

	@Override
	public final Context createLevelScale() {
		return new LevelScale();
	}

	@Override
	public final Context createLowCut() {
		return new TypedContext(new ScaledRange(20, 600, 500, " Hz", 0, "Lowcut", 0.2f), 1);
	}

	@Override
	public final Context createFreq() {
		// Frequency differs from low cut only in overriding formatDisplay, which renders through
		// Format.formatFrequency.
		return new TypedContext(new ScaledRange(20, 20000f, 1500, " Hz", 1, "Freq", 0.5f) {
			@Override public final String formatDisplay(float v) {
				return Format.formatFrequency(toDisplay(v));
			}
		}, 1);
	}

	@Override
	public final Context createEqGain() {
		return new TypedContext(new FloatRange(-18, 18, 0.1f, " dB", 1, "Gain", 0.5f), 2);
	}

	@Override
	public final Context createEqQ() {
		return new TypedContext(new ScaledRange(0.1f, 16, 150, "", 1, "Q", 0.5f), 3);
	}

	@Override
	public final Context createTrim() {
		return new TypedContext(new FloatRange(-24, 24, 1, " dB", "Trim", 0.5f), 2);
	}

	@Override
	public final float getWidth(int slot, Bone bone, int index, float v) {
		// Slots 4 and 5 share one case and get width 0.7. Every other slot gets 1, and bone, index
		// and v are never consulted.
		switch (slot) {
			case 5:
			case 4:
				return 0.7f;
		}
		return 1;
	}

	@Override
	public final float getOffset(int index) {
		return 0;
	}

	@Override
	public final int getFilterType(Bone bone, int index) {
		return 0;
	}

}
