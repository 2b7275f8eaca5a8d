package lorviDex.textfield;

/**
 * Decides which characters may be typed into a text field.
 */
public interface InputFilter {
    boolean accept(char c);
}
