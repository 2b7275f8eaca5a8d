package lorviDex.ranges;

import lorviDex.convert.Context;
import lorviDex.format.Format;

/**
 * Linear value context: the normalized position 0..1 runs from min to max in steps of step, and
 * the value is shown with a fixed number of decimals followed by the unit as given (" dB").
 */
public class FloatRange extends Context {
    public final float min;
    public final float max;
    public final float step;
    public final String unit;
    public final int decimals;
    public String label;
    /** Short form of the label for narrow places; null uses the label. */
    public String shortName;
    /** Marks a time value (delay time, decay) that can follow the tempo. */
    public boolean tempoSync;
    /** Whether the value can be linked to the same value of another effect. */
    public boolean linked;

    public FloatRange(float min, float max, float step, String unit, int decimals, String label, float defaultValue) {
        super(max != min ? Math.abs(step / (max - min)) : 1f);
        this.min = min;
        this.max = max;
        this.step = step;
        this.unit = unit == null ? "" : unit;
        this.decimals = decimals;
        this.label = label;
        this.defaultValue = defaultValue;
    }

    public FloatRange(float min, float max, float step, String unit, String label, float defaultValue) {
        this(min, max, step, unit, decimalsOf(step), label, defaultValue);
    }

    /** A range without unit under a label. */
    public FloatRange(float min, float max, float step, String label) {
        this(min, max, step, "", decimalsOf(step), label, 0f);
    }

    public FloatRange(float min, float max, float step) {
        this(min, max, step, null);
    }

    /** Decimals needed to show a value in steps of step: 1 gives 0, 0.5 gives 1, 0.01 gives 2. */
    public static int decimalsOf(float step) {
        int decimals = 0;
        float s = Math.abs(step);
        while (decimals < 4 && s > 0 && Math.abs(s - Math.round(s)) > 1e-4f) {
            s *= 10;
            decimals++;
        }
        return decimals;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public String getUnit() {
        return unit.trim();
    }

    @Override
    public float toValue(float normalized) {
        return min + normalized * (max - min);
    }

    @Override
    public float fromValue(float value) {
        return max != min ? (value - min) / (max - min) : 0f;
    }

    @Override
    public String formatDisplay(float normalized) {
        return formatDisplayShort(normalized) + unit;
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return Format.format(toDisplay(normalized), decimals, false);
    }

    @Override
    public boolean isTimeParam() {
        return tempoSync;
    }

    @Override
    public boolean isTap() {
        return tempoSync;
    }

    @Override
    public boolean isLinkable() {
        return linked;
    }
}
