package lorviDex.math;

/**
 * Conversions between decibels and linear gain.
 */
public final class Decibels {

    private Decibels() {
    }

    /** The linear gain of a level in dB: 0 dB gives 1, -6 dB about 0.5. */
    public static double fromDb(float db) {
        return Math.pow(10.0, db / 20.0);
    }
}
