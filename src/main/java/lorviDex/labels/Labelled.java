package lorviDex.labels;

/**
 * A control that shows a text and can take a colour from a binding.
 */
public interface Labelled {

    void setText(String text);

    /**
     * Colours the control by a theme colour name; controls without a colour of their own ignore
     * it.
     */
    default void setColor(String color) {
    }
}
