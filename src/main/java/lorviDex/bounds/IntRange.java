package lorviDex.bounds;

import lorviDex.convert.Context;

/**
 * Whole numbers from min to max: the normalized position 0..1 runs over them in steps of one and
 * they are shown without decimals.
 */
public class IntRange extends Context {
    public final int min;
    public final int max;

    public IntRange(int min, int max) {
        super(max != min ? 1f / Math.abs(max - min) : 1f);
        this.min = min;
        this.max = max;
    }

    @Override
    public float toValue(float normalized) {
        return Math.round(min + Math.max(0f, Math.min(1f, normalized)) * (max - min));
    }

    @Override
    public float fromValue(float value) {
        return max != min ? (value - min) / (max - min) : 0f;
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return String.valueOf((int) toValue(normalized));
    }
}
