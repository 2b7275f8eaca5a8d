/*
 * Keeps SqVariant6's processor, renderer and band source, but turns on the "objv160" control and
 * shifts its fourteen outputs to the {1, 6, n} ranges.
 */
package lorviDex.sqmixer;

import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

public final class SqVariant7 extends SqVariant6 {
	public SqVariant7(MixerModel mixerModel, String str) {
		super(mixerModel, str);
		// Runs after the superclass constructors, so the entry is set on the controls map that
		// Device already holds.
		this.controls.put("objv160", true);
	}

	@Override
	public final Range[] getOutputs() {
		// Same fourteen indices as SqVariant6, with 6 in place of 5 as the middle value.
		return new Range[]{RangeFactory.of(new int[]{1, 6, 0}), RangeFactory.of(new int[]{1, 6, 1}), RangeFactory.of(new int[]{1, 6, 2}), RangeFactory.of(new int[]{1, 6, 3}), RangeFactory.of(new int[]{1, 6, 4}), RangeFactory.of(new int[]{1, 6, 5}), RangeFactory.of(new int[]{1, 6, 6}), RangeFactory.of(new int[]{1, 6, 7}), RangeFactory.of(new int[]{1, 6, 8}), RangeFactory.of(new int[]{1, 6, 9}), RangeFactory.of(new int[]{1, 6, 10}), RangeFactory.of(new int[]{1, 6, 11}), RangeFactory.of(new int[]{1, 6, 12}), RangeFactory.of(new int[]{1, 6, 13})};
	}
}
