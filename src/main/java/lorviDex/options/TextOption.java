package lorviDex.options;

/**
 * Marks a value that is edited as free text.
 */
public final class TextOption implements Option {
    @Override
    public String getName() {
        return "text";
    }
}
