/*
 * Describes a knee control whose stored value is twice the normalized position and whose display
 * value equals that position; it is labelled Hard, Med or Soft by fixed thresholds.
 */
package lorviDex.dynamics6;

import lorviDex.format.Format;
import lorviDex.convert.Context;

public final class KneeParam extends Context {
	private final int ratio = 2;
	private final float softness = 0.5f;

	public KneeParam() {
		super(1 / 2f);
	}

	@Override
	public final float fromValue(float v) {
		return v / ratio;
	}
	@Override
	public final float toValue(float v) {
		return v * ratio;
	}
	@Override
	public final float fromDisplay(float v) {
		return v / ratio / softness;
	}
	@Override
	public final float toDisplay(float v) {
		// ratio × softness is 2 × 0.5 = 1, so toDisplay(0.4) is 0.4 while toValue(0.4) is 0.8.
		return v * ratio * softness;
	}
	@Override
	public final String getName() {
		return "Knee";
	}

	@Override public final String formatDisplay(float v) {
		// The thresholds test the raw argument: up to and including 0.3 is Hard, below 0.8 is Med,
		// and 0.8 or more is Soft.
		if (v <= 0.3f)
			return "Hard";
		if (v < 0.8f)
			return "Med";
		return "Soft";
	}

	@Override public final String formatDisplayShort(float v) {
		return Format.format(toDisplay(v), 0, false);
	}
}
