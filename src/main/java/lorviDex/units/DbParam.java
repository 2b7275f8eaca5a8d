package lorviDex.units;

import lorviDex.ranges.FloatRange;

/**
 * Linear level context from min to max dB in 0.1 dB steps with one decimal.
 */
public class DbParam extends FloatRange {
    public DbParam(float min, float max, String unit) {
        super(min, max, 0.1f, unit, 1, null, 0f);
    }
}
