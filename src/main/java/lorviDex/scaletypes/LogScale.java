package lorviDex.scaletypes;

import lorviDex.convert.Context;
import lorviDex.format.Format;

/**
 * Logarithmic value context from low to high (both above zero) in the given number of steps; the
 * position is snapped to the step grid before it is mapped, unless a subclass overrides toLinear.
 */
public class LogScale extends Context {
    protected final float low;
    protected final float high;
    protected final String label;

    public LogScale(float low, float high, float steps, String label) {
        super(steps > 0 ? 1f / steps : 0.01f);
        this.low = low;
        this.high = high;
        this.label = label;
    }

    /** The position used for the mapping. */
    public float toLinear(float normalized) {
        return minStep > 0 ? Math.round(normalized / minStep) * minStep : normalized;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public float toValue(float normalized) {
        return (float) (low * Math.pow(high / low, toLinear(Math.max(0f, Math.min(1f, normalized)))));
    }

    @Override
    public float fromValue(float value) {
        if (value <= low) return 0f;
        if (value >= high) return 1f;
        return (float) (Math.log(value / low) / Math.log(high / low));
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return Format.compact(toValue(normalized));
    }
}
