package lorviDex.paramtypes;

import lorviDex.convert.Context;
import lorviDex.format.Format;

/**
 * A value the console stores as a raw number between two raw ends (which may run backwards) and
 * that is shown from min to max, both linear over the travel: 0 is min at rawMin, 1 is max at
 * rawMax.
 */
public class RangeParam extends Context {
    public final float min;
    public final float max;
    public final int rawMin;
    public final int rawMax;
    public final int decimals;
    public final String unit;
    /** The name the value is shown under. */
    public String label;

    public RangeParam(float min, float max, int rawMin, int rawMax, float step, int decimals, String unit) {
        super(max > min ? step / (max - min) : step);
        this.min = min;
        this.max = max;
        this.rawMin = rawMin;
        this.rawMax = rawMax;
        this.decimals = decimals;
        this.unit = unit;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public float toValue(float normalized) {
        return Math.round(rawMin + limit(normalized) * (rawMax - rawMin));
    }

    @Override
    public float fromValue(float raw) {
        return rawMax == rawMin ? 0f : limit((raw - rawMin) / (rawMax - rawMin));
    }

    @Override
    public float toDisplay(float normalized) {
        return min + limit(normalized) * (max - min);
    }

    @Override
    public float fromDisplay(float display) {
        return max == min ? 0f : limit((display - min) / (max - min));
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return Format.format(toDisplay(normalized), decimals, false);
    }

    @Override
    public String getUnit() {
        return unit;
    }
}
