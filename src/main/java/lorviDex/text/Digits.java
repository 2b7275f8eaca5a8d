package lorviDex.text;

/**
 * Numbers as text with leading zeros, as console addresses and names use them ("01", "12").
 */
public final class Digits {
    private Digits() {
    }

    /** Two digits at least, e.g. 5 gives "05" and 123 gives "123". */
    public static String format(int value) {
        return format(value, 0, 2);
    }

    /** value + offset with at least width digits. */
    public static String format(int value, int offset, int width) {
        int n = value + offset;
        String digits = Integer.toString(Math.abs(n));
        StringBuilder sb = new StringBuilder(width + 1);
        if (n < 0) sb.append('-');
        for (int i = digits.length(); i < width; i++) sb.append('0');
        return sb.append(digits).toString();
    }
}
