/*
 * Gives the mixer's fixed layout constants (stride 17, offset 25, count 35) and a new array of ten
 * regions on each call. The two regions on the input group differ in their second and third
 * arguments. Only main is given a nonzero last argument, twice stMain's width.
 */
package lorviDex.fx;

import lorviDex.qumixer.MixerBase;

/** Mapping layout for mixer configuration. */
public final class MixerRegionLayout extends RegionLayout {
	public MixerRegionLayout(MixerBase context) {
		super(context);
	}

	@Override
	public final int stride() {
		return 17;
	}

	@Override
	public final int offset() {
		return 25;
	}

	@Override
	public final int count() {
		return 35;
	}

	@Override
	public final Region[] regions() {
		final Region out0 = new Region(context.input, 0, 5, 0);
		final Region out1 = new Region(context.input, 1, 6, 0);
		final Region group = new Region(context.group, 0, 18, 0);
		final Region stGroup = new Region(context.stGroup, 0, 19, 0);
		final Region mix = new Region(context.mix, 0, 20, 0);
		final Region stMix = new Region(context.stMix, 0, 21, 0);
		// main and stMain share the third argument 22; main's last argument is stMain.width
		// shifted left once, so a width of 1 gives 2.
		final Region main = new Region(context.main, 0, 22, context.stMain.width << 1);
		final Region stMain = new Region(context.stMain, 0, 22, 0);
		final Region matrix = new Region(context.matrix, 0, 23, 0);
		final Region stMatrix = new Region(context.stMatrix, 0, 24, 0);
		return new Region[] {
			out0, out1, group, stGroup, mix, stMix, main, stMain, matrix, stMatrix
		};
	}
}
