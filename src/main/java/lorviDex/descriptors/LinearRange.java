package lorviDex.descriptors;

import lorviDex.format.Format;
import lorviDex.convert.Context;

/**
 * Context of a value shown linearly from min to max in steps of step while the console stores it
 * as a whole number from rawMin to rawMax.
 */
public class LinearRange extends Context {
    private final float min;
    private final float max;
    private final int rawMin;
    private final int rawMax;
    private final int decimals;
    private final String unit;

    public LinearRange(float min, float max, int rawMin, int rawMax, float step, int decimals, String unit) {
        super(max != min ? Math.abs(step / (max - min)) : 1f);
        this.min = min;
        this.max = max;
        this.rawMin = rawMin;
        this.rawMax = rawMax;
        this.decimals = decimals;
        this.unit = unit == null ? "" : unit;
    }

    @Override
    public String getUnit() {
        return unit.trim();
    }

    @Override
    public float toValue(float normalized) {
        return Math.round(rawMin + normalized * (rawMax - rawMin));
    }

    @Override
    public float fromValue(float value) {
        return rawMax != rawMin ? (value - rawMin) / (rawMax - rawMin) : 0f;
    }

    @Override
    public float toDisplay(float normalized) {
        return min + normalized * (max - min);
    }

    @Override
    public float fromDisplay(float display) {
        return max != min ? (display - min) / (max - min) : 0f;
    }

    @Override
    public String formatDisplay(float normalized) {
        return formatDisplayShort(normalized) + unit;
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return Format.format(toDisplay(normalized), decimals, false);
    }
}
