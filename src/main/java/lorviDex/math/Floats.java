package lorviDex.math;

/**
 * Small float helpers: clamping to 0..1, tolerant comparison and rounding away float noise.
 */
public final class Floats {
    /** Two floats closer than this (relative to their size, at least 1) count as equal. */
    public static final float EPSILON = 1e-5f;

    private Floats() {
    }

    /** A value kept within 0..1; NaN gives 0. */
    public static float clamp(float value) {
        if (Float.isNaN(value)) return 0f;
        return Math.max(0f, Math.min(1f, value));
    }

    /** A stored position made safe to use: NaN and infinities give 0, others are kept within 0..1. */
    public static float sanitize(float value) {
        if (Float.isInfinite(value)) return 0f;
        return clamp(value);
    }

    public static boolean nearlyEqual(float a, float b) {
        if (a == b) return true;
        float scale = Math.max(1f, Math.max(Math.abs(a), Math.abs(b)));
        return Math.abs(a - b) <= EPSILON * scale;
    }

    public static boolean approximatelyEqual(float a, float b) {
        return nearlyEqual(a, b);
    }

    /** The value rounded to four decimals, which removes the noise of float arithmetic. */
    public static float round(float value) {
        return RoundingUtil.round(value, 4);
    }

    public static double power(double base, double exponent) {
        return Math.pow(base, exponent);
    }
}
