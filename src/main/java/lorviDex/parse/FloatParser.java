package lorviDex.parse;

/**
 * Reads numbers as the console writes them in its text replies, where a "k" stands for the
 * decimal point of a value in thousands: "124.7", "1k97" (1970), "10k02" (10020).
 */
public final class FloatParser {
    private FloatParser() {
    }

    public static float parse(String text) {
        final String value = text.trim();
        final int k = value.indexOf('k');
        if (k < 0) {
            return Float.parseFloat(value);
        }
        final String whole = value.substring(0, k);
        final String fraction = value.substring(k + 1);
        final float thousands = Float.parseFloat((whole.isEmpty() ? "0" : whole) + "." + (fraction.isEmpty() ? "0" : fraction));
        return thousands * 1000f;
    }
}
