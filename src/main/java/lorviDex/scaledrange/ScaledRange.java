package lorviDex.scaledrange;

import lorviDex.format.Format;
import lorviDex.scaletypes.LogScale;

/**
 * Logarithmic range from min to max in a fixed number of steps, with a unit, decimals and a
 * default position (frequencies, Q).
 */
public class ScaledRange extends LogScale {
    private final String unit;
    private final int decimals;

    public ScaledRange(float min, float max, int steps, String unit, int decimals, String label,
            float defaultValue) {
        super(min, max, steps, label);
        this.unit = unit == null ? "" : unit;
        this.decimals = decimals;
        this.defaultValue = defaultValue;
    }

    @Override
    public String getUnit() {
        return unit.trim();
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
