package lorviDex.units;

/**
 * Level conversions between decibels and linear gain.
 */
public final class Conversions {
    private Conversions() {
    }

    /** Linear gain of a level in dB: 0 dB is 1, -6 dB about 0.5. */
    public static double fromDb(float db) {
        return Math.pow(10.0, db / 20.0);
    }

    /** Level in dB of a linear gain. */
    public static double toDb(double gain) {
        return 20.0 * Math.log10(gain);
    }
}
