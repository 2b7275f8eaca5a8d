package lorviDex.params;

import lorviDex.convert.Context;
import lorviDex.format.Format;

/**
 * Context of a value the console stores on its logarithmic 16-bit scale: the position runs
 * exponentially from min to max, the stored value is that number on the log scale.
 */
public class LogRangeParam extends Context {
    private final float min;
    private final float max;
    private final String label;

    public LogRangeParam(int min, int max, String label) {
        super(0.01f);
        this.min = min;
        this.max = max;
        this.label = label;
    }

    /** A number on the console's log scale: 10^-3 is 0 and 10^8 is 65536. */
    public static double toLogScale(double value) {
        return (Math.log10(value) + 3.0) / 11.0 * 65536.0;
    }

    /** Inverse of toLogScale. */
    public static double fromLogScale(double raw) {
        return Math.pow(10.0, raw / 65536.0 * 11.0 - 3.0);
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public float toDisplay(float normalized) {
        return (float) (min * Math.pow(max / min, normalized));
    }

    @Override
    public float fromDisplay(float display) {
        if (display <= min) return 0f;
        return (float) (Math.log(display / min) / Math.log(max / min));
    }

    @Override
    public float toValue(float normalized) {
        return (float) toLogScale(toDisplay(normalized));
    }

    @Override
    public float fromValue(float value) {
        return fromDisplay((float) fromLogScale(value));
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return Format.format(toDisplay(normalized), 0, false);
    }
}
