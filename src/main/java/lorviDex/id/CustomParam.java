package lorviDex.id;

import lorviDex.paramtypes.RangeParam;

/**
 * A linear value between two raw ends whose title is given after it is made.
 */
public class CustomParam extends RangeParam {
    /** The name the value is shown under. */
    public String title;

    /** A value the console stores as the shown number itself. */
    public CustomParam(float min, float max, float step, int decimals, String unit) {
        this(min, max, Math.round(min), Math.round(max), step, decimals, unit);
    }

    public CustomParam(float min, float max, int rawMin, int rawMax, float step, int decimals, String unit) {
        super(min, max, rawMin, rawMax, step, decimals, unit);
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public String getUnit() {
        return unit == null ? null : unit.trim();
    }
}
