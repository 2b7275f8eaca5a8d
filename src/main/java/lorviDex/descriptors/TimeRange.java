package lorviDex.descriptors;

import lorviDex.convert.Context;
import lorviDex.format.Format;

/**
 * Time context in milliseconds from min to max (both above zero) on a logarithmic curve, shown in
 * ms below one second and in s above.
 */
public class TimeRange extends Context {
    private final float min;
    private final float max;
    private final String label;

    public TimeRange(float min, float max, String label) {
        super(0.005f);
        this.min = min;
        this.max = max;
        this.label = label;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public String getUnit() {
        return "ms";
    }

    @Override
    public float toValue(float normalized) {
        return (float) (min * Math.pow(max / min, normalized));
    }

    @Override
    public float fromValue(float value) {
        if (value <= min) return 0f;
        return (float) (Math.log(value / min) / Math.log(max / min));
    }

    @Override
    public String formatDisplay(float normalized) {
        float ms = toValue(normalized);
        return ms >= 1000f ? Format.format(ms / 1000f, 2, false) + " s" : formatDisplayShort(normalized) + " ms";
    }

    @Override
    public String formatDisplayShort(float normalized) {
        float ms = toValue(normalized);
        return Format.format(ms, ms < 10f ? 1 : 0, false);
    }

    @Override
    public boolean isTimeParam() {
        return true;
    }
}
