/*
 * Ping-pong delay: reset runs DelayBase's initParams with base slot 166, then adds six parameters
 * on slots 169 to 174: lo-cut and hi-cut filters, ducker level and threshold, a tap ratio and a
 * tap swap choice. TapRatio is a choice parameter over 22 ratio labels. Its toValue and fromValue
 * convert between a 0 to 1 position and the numeric ratio through a table computed once from the
 * labels.
 */
package lorviDex.effect;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.freq.FreqRange;
import lorviDex.math.Interpolator;
import lorviDex.param.Parameter;
import lorviDex.parameter.ParameterFactory;
import lorviDex.taper.Tapers;
import lorviDex.util.HexCodec;

public final class PongDelay extends DelayBase {

	public PongDelay(lorviDex.program.EffectProgram owner) {
		super(owner);
	}

	@Override
	public final void reset() {
		super.initParams(166);

		ParameterFactory lcSlot = slots[169];
		lcSlot.taper = Tapers.LOG;
		Parameter<Float> fp = lcSlot.createScaledParam(new FreqRange("Lo-Cut", 20.0F, 20000.0F));
		addParam("lc", fp);

		ParameterFactory hiSlot = slots[170];
		hiSlot.taper = Tapers.LOG;
		fp = hiSlot.createScaledParam(new FreqRange("Hi-Cut", 20.0F, 20000.0F));
		addParam("hi", fp);

		ParameterFactory dlSlot = slots[171];
		dlSlot.taper = Tapers.LINEAR;
		fp = dlSlot.createParam("Ducker level", -18.0F, 0.0F, 0.5F, false, " dB", 1, 1.0F);
		addParam("duckerLevel", fp);

		ParameterFactory dthSlot = slots[172];
		dthSlot.taper = Tapers.LINEAR;
		fp = dthSlot.createParam("Ducker thr", -70.0F, 0.0F, 1.0F, false, " dB", 0, 1.0F);
		addParam("duckerThr", fp);

		ParameterFactory trSlot = slots[173];
		trSlot.taper = Tapers.LOG;
		// Tap ratio goes through the scaled-parameter path like the filters, with the TapRatio
		// choice list in place of a frequency range.
		fp = trSlot.createScaledParam(new TapRatio());
		addParam("tapRatio", fp);

		ParameterFactory tswapSlot = slots[174];
		tswapSlot.taper = Tapers.LINEAR;
		// The two swap choices carry -1 and 1 as their values, giving a signed direction.
		Parameter<Integer> sw = tswapSlot.createChoiceParam(new ChoiceParam("Tap swap", new Choice[] {
				new Choice("L>R", 0, -1), new Choice("R>L", 1, 1), }));
		addParam("tapSwap", sw);
	}

	@Override
	public final String getName3() {
		return "Pong Delay";
	}

	/**
	 * Maps a 0 to 1 control position onto one of 22 ratios and back. Entries are sorted by
	 * ascending ratio, from 1:12 up to 12:1.
	 */
	public static final class TapRatio extends ChoiceParam {

		/**
		 * This field initializer runs after the ChoiceParam constructor returns, so choices is
		 * already set and gives the table 22 entries.
		 */
		private final float[] ratioTable = new float[choices.length];

		public TapRatio() {
			super("Tap ratio", new Choice[] {
					new Choice("1:12", 0, 0),
					new Choice("1:6", 1, 1),
					new Choice("1:4", 2, 2),
					new Choice("1:3", 3, 3),
					new Choice("5:12", 4, 4),
					new Choice("1:2", 5, 5),
					new Choice("2:3", 6, 6),
					new Choice("3:4", 7, 7),
					new Choice("5:6", 8, 8),
					new Choice("11:12", 9, 9),
					new Choice("1:1", 10, 10),
					new Choice("12:11", 11, 11),
					new Choice("6:5", 12, 12),
					new Choice("4:3", 13, 13),
					new Choice("3:2", 14, 14),
					new Choice("12:7", 15, 15),
					new Choice("2:1", 16, 16),
					new Choice("12:5", 17, 17),
					new Choice("3:1", 18, 18),
					new Choice("4:1", 19, 19),
					new Choice("6:1", 20, 20),
					new Choice("12:1", 21, 21), });
			// ratio of each "a:b" label, rounded to four decimals
			for (int i = 0; i < choices.length; i++) {
				Choice c = choices[i];
				// Splits a label such as "5:12" on the colon into its two integers.
				int[] r = HexCodec.splitInts(c.label, ':');
				// The cast forces float division, so 5:12 gives about 0.41667 rather than 0.
				float f = (float) r[0] / r[1];
				double pw = Math.pow(10, 4);
				// Rounds to four decimals: 0.416667 × 10000 rounds to 4167, and 4167 / 10000 is
				// 0.4167.
				this.ratioTable[i] = (float) (Math.round(f * pw) / pw);
			}
		}

		@Override
		public final float fromValue(float f) {
			// Inverse of toValue: the index found in ratioTable is divided by maxIndex to give a
			// position.
			return Interpolator.findIndex(this.ratioTable, f) / maxIndex;
		}

		@Override
		public final float toValue(float value) {
			// Scales the position by maxIndex and rounds to the nearest whole index, then returns
			// that table entry.
			int i = Math.round(value * maxIndex);
			return this.ratioTable[i];
		}

	} // TapRatio

}
