/*
 * Builds a stereo delay page over the block of a TapDelayPage. reset() registers the filter,
 * feedback, scatter, width and link controls and the two delay times, each read from its own slot
 * of the block. Both times are wrapped in ConditionalValue objects that take the Global switch and
 * the block's levelParam as sources. The right time also takes the left one as an alternate,
 * switched by Link tap. The nested classes set the ranges and display text of these parameters.
 */
package lorviDex.dynamics5;

import lorviDex.conditional.ConditionalValue;
import lorviDex.format.Format;
import lorviDex.fx2.FxBlock;
import lorviDex.id.FrequencyRangeBase;

public final class StereoDelay<T extends FxBlock> extends lorviDex.reverb.TapDelayPage<T> {

	public StereoDelay(T param) {
		super(param);
	}

	@Override
	public final void reset() {
		// Slots 0 to 10 are each used once: 0 and 1 the times, 2 scatter, 3 feedback, 4 width, 5
		// to 8 the filters and feedback tone, 9 tap link, 10 global.
		addParam("lc", this.block.slots[5].param(new lorviDex.dynamics5.StereoDelay.LowcutParam()));
		addParam("hi", this.block.slots[6].param(new lorviDex.dynamics5.StereoDelay.HighcutParam()));
		addParam("fbF", this.block.slots[7].param(new lorviDex.dynamics5.StereoDelay.FeedbackFreqParam()));
		addParam("fbS", this.block.slots[8].param(new lorviDex.dynamics5.StereoDelay.FeedbackSlopeParam()));
		addParam("sc", this.block.slots[2].toggle("Scatter"));
		lorviDex.param.Parameter<Boolean> tapLink = this.block.slots[9].toggle("Link tap");
		addParam("lt", tapLink);
		// Created ahead of the delay times because both take it as a source; it is registered
		// under LinkKeys.GLOBAL only at the end.
		lorviDex.param.Parameter<Boolean> globalLink = this.block.slots[10].toggle("Global");
		lorviDex.param.Parameter leftTime = this.block.slots[0].param(new lorviDex.dynamics5.StereoDelay.DelayTimeParam("L"));
		// leftValue has to exist before the right time is built, since rightValue uses it as its
		// alternate.
		ConditionalValue leftValue = new ConditionalValue<>(leftTime);
		leftValue.setSources(globalLink, this.block.levelParam);
		addParam("tl", leftValue);
		lorviDex.param.Parameter rightTime = this.block.slots[1].param(new lorviDex.dynamics5.StereoDelay.DelayTimeParam("R"));
		ConditionalValue rightValue = new ConditionalValue<>(rightTime);
		// With the tap link on, the right time follows the left one
		rightValue.setAlternate(tapLink, leftValue);
		rightValue.setSources(globalLink, this.block.levelParam);
		addParam("tr", rightValue);
		addParam("fbk", this.block.slots[3].level("Feedback"));
		addParam("w", this.block.slots[4].level("Width"));
		addParam(lorviDex.links.LinkKeys.GLOBAL, globalLink);
	}

	public static final class LowcutParam extends FrequencyRangeBase {
		public LowcutParam() {
			super(20.0f, 8000.0f);
		}

		@Override
		public final String getName() {
			return "Lowcut";
		}
	}

	public static final class HighcutParam extends FrequencyRangeBase {
		public HighcutParam() {
			super(400.0f, 20000.0f);
		}

		@Override
		public final String getName() {
			return "Highcut";
		}
	}

	public static final class FeedbackFreqParam extends FrequencyRangeBase {

		public FeedbackFreqParam() {
			super(1000.0f, 20000.0f);
		}

		@Override
		public final String getName() {
			return "FB Freq";
		}
	}

	public static final class FeedbackSlopeParam extends lorviDex.params.SteppedParam {
		public FeedbackSlopeParam() {
			super(1.0f, 10.0f, 0.1f, 1, "");
		}

		@Override
		public final String getName() {
			return "FB Slope";
		}

		/**
		 * Both display forms format toValue(f) with zero decimals, so the long and short text are
		 * the same whole number.
		 */
		@Override
		public final String formatDisplay(float f) {
			return formatDisplayShort(f);
		}

		@Override
		public final String formatDisplayShort(float f) {
			return Format.format(toValue(f), 0, false);
		}
	}

	/**
	 * Maps normalized 0..1 linearly to 5..2700 ms: plain = n * 2695 + 5. For example, 0.5 gives
	 * 1352.5. toDisplay must match toValue, and fromDisplay must match fromValue.
	 */
	public static final class DelayTimeParam extends lorviDex.convert.Context {

		/**
		 * Appended to the name, so "L" gives "Time L".
		 */
		private final String label;

		public DelayTimeParam(final String str) {
			super(0.0003710575f);
			this.label = str;
		}

		@Override
		public final String getName() {
			final StringBuilder stringBuilder = new StringBuilder("Time ");
			final String label = this.label;
			return stringBuilder.append(label).toString();
		}

		@Override
		public final float toDisplay(final float f) {
			return f * 2695.0f + 5.0f;
		}

		/**
		 * Inputs outside 5 to 2700 ms are not clamped: 0 ms gives about -0.0019 and 2700 ms gives
		 * 1.
		 */
		@Override
		public final float fromDisplay(final float n) {
			return (n - 5.0f) / 2695.0f;
		}

		@Override
		public final float fromValue(final float n) {
			return (n - 5.0f) / 2695.0f;
		}

		@Override
		public final float toValue(final float n) {
			return n * 2695.0f + 5.0f;
		}

		@Override
		public final String formatDisplay(final float n) {
			final StringBuilder append = new StringBuilder().append(this.formatDisplayShort(n));
			final String s = " ms";
			return append.append(s).toString();
		}

		@Override
		public final String formatDisplayShort(final float n) {
			// Repeats the toDisplay formula rather than calling it, so both must change together.
			return Format.format(n * 2695.0f + 5.0f, 0, false);
		}

		@Override
		public final boolean isTimeParam() {
			return true;
		}
	}
}
