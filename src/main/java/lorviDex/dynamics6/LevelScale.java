/*
 * Converts ScaleBase display values to stored values scaled by 100, except that a position of zero
 * maps to the fixed value -32768.
 */
package lorviDex.dynamics6;

import lorviDex.scalebase.ScaleBase;

final class LevelScale extends ScaleBase {
	@Override
	public final float toValue(float x) {
		if(x == 0)
			return -32768;
		return toDisplay(x) * 100;
	}
	@Override
	public final float fromValue(float x) {
		return fromDisplay(x / 100);
	}
}
