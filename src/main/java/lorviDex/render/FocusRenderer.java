package lorviDex.render;

/**
 * A graph that can be focused, for example while one of its values is being edited; a focused
 * graph stands out from the controls around it.
 */
public interface FocusRenderer {
    void setFocused(boolean focused);
}
