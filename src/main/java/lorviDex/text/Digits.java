package lorviDex.text;

/**
 * Numbers as text with leading zeros, as console addresses and names use them ("01", "12").
 */
public final class Digits {
    private Digits() {
    }

    /** Two digits at least, e.g. 5 gives "05" and 123 gives "123". */
    public static String format(int value) {
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * The numbers of the n-th group of size channels, counted from 1 after offset, as the link
     * addresses name a pair: format(1, 0, 2) gives "1-2" and format(2, 0, 2) gives "3-4".
     */
    public static String format(int n, int offset, int size) {
        return lorviDex.format.Format.format(n, offset, size);
    }
}
