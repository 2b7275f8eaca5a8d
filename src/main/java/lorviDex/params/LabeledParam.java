package lorviDex.params;

import lorviDex.ranges.FloatRange;

/**
 * Linear context from min to max in steps of step under a label, shown without unit.
 */
public class LabeledParam extends FloatRange {
    public LabeledParam(String label, float min, float max, float step, int decimals) {
        super(min, max, step, "", decimals, label, 0f);
    }
}
