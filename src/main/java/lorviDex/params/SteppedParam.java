package lorviDex.params;

import lorviDex.ranges.FloatRange;

/**
 * Linear context from min to max in steps of step, shown with the given decimals and unit; the
 * label is set by the subclass.
 */
public class SteppedParam extends FloatRange {
    public SteppedParam(float min, float max, float step, int decimals, String unit) {
        super(min, max, step, unit, decimals, null, 0f);
    }
}
