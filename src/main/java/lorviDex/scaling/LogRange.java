package lorviDex.scaling;

import lorviDex.ranges.FloatRange;

/**
 * Logarithmic value context: equal moves of the normalized position multiply the value by equal
 * factors between min and max, both above zero.
 */
public class LogRange extends FloatRange {
    public LogRange(float min, float max, float step, String unit, int decimals, String label, float defaultValue) {
        super(min, max, step, unit, decimals, label, defaultValue);
    }

    @Override
    public float toValue(float normalized) {
        return (float) (min * Math.pow(max / min, normalized));
    }

    @Override
    public float fromValue(float value) {
        if (value <= min) return 0f;
        return (float) (Math.log(value / min) / Math.log(max / min));
    }
}
