package lorviDex.options;

/**
 * Limits a text value to a number of characters, such as a channel name to what the console can
 * store.
 */
public final class LengthOption implements Option {
    public final int maxLength;

    public LengthOption(int maxLength) {
        this.maxLength = maxLength;
    }

    /** The text cut to the limit. */
    public String apply(String text) {
        return text != null && text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
    }

    @Override
    public String getName() {
        return "maxLength:" + this.maxLength;
    }
}
