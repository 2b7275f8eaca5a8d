package lorviDex.focus;

/**
 * Something drawn differently while it has the focus.
 */
public interface Focusable {
    void setFocused(boolean focused);
}
