package lorviDex.options;

/**
 * Marks a text value that takes digits only, such as a part of an address.
 */
public final class NumberOption implements Option {
    @Override
    public String getName() {
        return "number";
    }

    /** Whether a character may be typed. */
    public boolean accepts(char c) {
        return c >= '0' && c <= '9';
    }
}
