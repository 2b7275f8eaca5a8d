package lorviDex.adapter;

import lorviDex.convert.Context;
import lorviDex.format.Format;

/**
 * A value context over a fixed list of numbers: the positions 0..1 step through the list in
 * order, so each step of the control picks the next number.
 */
public class FloatArrayValue extends Context {
    private final String name;
    private final float[] values;
    private final String unit;

    public FloatArrayValue(String name, float[] values, String unit) {
        super(values.length > 1 ? 1f / (values.length - 1) : 1f);
        this.name = name;
        this.values = values.clone();
        this.unit = unit;
    }

    private int indexOf(float normalized) {
        if (values.length <= 1) return 0;
        return Math.round(limit(normalized) * (values.length - 1));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public float toValue(float normalized) {
        return values.length == 0 ? 0f : values[indexOf(normalized)];
    }

    /** The position of the listed number nearest to value. */
    @Override
    public float fromValue(float value) {
        if (values.length <= 1) return 0f;
        int best = 0;
        for (int i = 1; i < values.length; i++) {
            if (Math.abs(values[i] - value) < Math.abs(values[best] - value)) best = i;
        }
        return best / (float) (values.length - 1);
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return Format.compact(toDisplay(normalized));
    }
}
