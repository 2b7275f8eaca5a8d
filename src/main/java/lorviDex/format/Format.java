package lorviDex.format;

import java.util.Locale;

/**
 * Number and time texts used in labels and console paths.
 */
public final class Format {
    private Format() {
    }

    /** A number with at least two digits, as in paths and labels: 1 gives "01". */
    public static String format(int number) {
        return number >= 0 && number < 10 ? "0" + number : String.valueOf(number);
    }

    /** A number as it is, for labels counted from 1: 1 gives "1". */
    public static String number(int number) {
        return String.valueOf(number);
    }

    /** A count as it is: 0 gives "0". */
    public static String formatCount(int count) {
        return String.valueOf(count);
    }

    /** The same as {@link #number(int)}. */
    public static String formatNumber(int number) {
        return number(number);
    }

    /** The same as {@link #format(float, int, boolean)}. */
    public static String formatNumber(float value, int decimals, boolean signed) {
        return format(value, decimals, signed);
    }

    /** The same as {@link #format(float, int, boolean)}. */
    public static String number(float value, int decimals, boolean signed) {
        return format(value, decimals, signed);
    }

    /** The same as {@link #formatFrequency(float)}. */
    public static String frequency(float hz) {
        return formatFrequency(hz);
    }

    /** The n-th block of size numbers from 1 plus offset: (2, 0, 8) gives "9-16". */
    public static String format(int n, int offset, int size) {
        int first = (n - 1) * size + 1 + offset;
        return first + "-" + (first + size - 1);
    }

    /** A number with the given decimals, and a plus sign before positive values if signed. */
    public static String format(float value, int decimals, boolean signed) {
        String text = String.format(Locale.ROOT, "%." + Math.max(0, decimals) + "f", value);
        if (text.startsWith("-") && Float.parseFloat(text) == 0f) text = text.substring(1);
        return signed && value > 0 ? "+" + text : text;
    }

    /** A number with as few decimals as it needs, at most two: 2.50 gives "2.5". */
    public static String format(float value) {
        return compact(value);
    }

    /** A number with as few decimals as it needs, at most two. */
    public static String compact(float value) {
        float abs = Math.abs(value);
        String text = format(value, abs >= 100 ? 0 : abs >= 10 ? 1 : 2, false);
        return text.indexOf('.') < 0 ? text : text.replaceAll("\\.?0+$", "");
    }

    /** A frequency as Hz below 1 kHz and as kHz above: 250 gives "250 Hz", 1200 "1.2 kHz". */
    public static String formatFrequency(float hz) {
        return hz >= 1000f ? compact(hz / 1000f) + " kHz" : compact(hz) + " Hz";
    }

    /** Seconds as m:ss, or h:mm:ss from one hour. */
    public static String formatTime(long seconds) {
        long s = Math.max(0, seconds);
        if (s >= 3600) return String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        return String.format(Locale.ROOT, "%d:%02d", s / 60, s % 60);
    }
}
