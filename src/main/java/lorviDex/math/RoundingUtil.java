package lorviDex.math;

/**
 * Rounds floats to a number of decimals.
 */
public final class RoundingUtil {
    private RoundingUtil() {
    }

    /** The value rounded half up to the given number of decimals; NaN and infinities as they are. */
    public static float round(float value, int decimals) {
        if (Float.isNaN(value) || Float.isInfinite(value)) return value;
        double scale = Math.pow(10, decimals);
        return (float) (Math.round(value * scale) / scale);
    }
}
