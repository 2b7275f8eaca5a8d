/*
 * Wraps SegmentedRange with a linear mapping between a normalized position and whole numbers from
 * min to max, rounding on the way out.
 */
package lorviDex.effects6;

import lorviDex.ranges.SegmentedRange;

public class LinearIntRange extends SegmentedRange {
	private final int scale;
	private final int offset;

	public LinearIntRange(SegmentedRange.Range[] list, int min, int max, String unit, int scale, String name) {
		super(list, unit, scale, name);
		// The constructor's scale argument goes to SegmentedRange, while this field holds max −
		// min.
		this.scale = max - min;
		offset = min;
	}

	@Override
	public final float toValue(float v) {
		// With min 0 and max 127, toValue(0.5) = round(63.5) + 0 = 64, and fromValue(64) = 64/127
		// ≈ 0.504, so a round trip need not return the exact input.
		return Math.round(v * scale) + offset;
	}
	@Override
	public final float fromValue(float v) {
		return (v - offset) / scale;
	}
}
