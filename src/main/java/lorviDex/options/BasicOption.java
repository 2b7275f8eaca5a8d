package lorviDex.options;

/**
 * Marks a text value that takes plain printable ASCII characters only, as consoles store names.
 */
public final class BasicOption implements Option {
    @Override
    public String getName() {
        return "basic";
    }

    /** Whether a character may be typed. */
    public boolean accepts(char c) {
        return c >= 0x20 && c < 0x7f;
    }
}
