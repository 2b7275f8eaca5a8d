package lorviDex.steps;

import lorviDex.ranges.FloatRange;

/**
 * A linear range from min to max in fixed steps whose console value counts steps from minValue;
 * subclasses say how the console encodes the step count.
 */
public class TapTimeParam extends FloatRange {
    public final float minValue;

    public TapTimeParam(float min, float max, float step, String unit, int decimals) {
        super(min, max, step, unit, decimals, null, 0f);
        this.minValue = min;
    }
}
