package lorviDex.scales;

import lorviDex.convert.Context;
import lorviDex.format.Format;

/**
 * A value context over a fixed table of values: the position picks an entry, evenly spaced.
 */
public class LookupTable extends Context {
    protected final float[] values;

    public LookupTable(float[] values) {
        super(values.length > 1 ? 1f / (values.length - 1) : 1f);
        this.values = values;
    }

    private int indexAt(float normalized) {
        final float n = Math.max(0f, Math.min(1f, normalized));
        return Math.round(n * (values.length - 1));
    }

    @Override
    public float toValue(float normalized) {
        return values.length == 0 ? 0f : values[indexAt(normalized)];
    }

    /** The position of the entry nearest to value. */
    @Override
    public float fromValue(float value) {
        if (values.length < 2) return 0f;
        int best = 0;
        for (int i = 1; i < values.length; i++) {
            if (Math.abs(values[i] - value) < Math.abs(values[best] - value)) best = i;
        }
        return (float) best / (values.length - 1);
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return Format.compact(toDisplay(normalized));
    }
}
