package lorviDex.params;

import lorviDex.ranges.FloatRange;

/**
 * Value context of an effect parameter: a named linear range with step, unit, decimals and the
 * normalized default.
 */
public class FloatParam extends FloatRange {
    public FloatParam(String label, float min, float max, float step, String unit, int decimals, float defaultValue) {
        super(min, max, step, unit, decimals, label, defaultValue);
    }
}
