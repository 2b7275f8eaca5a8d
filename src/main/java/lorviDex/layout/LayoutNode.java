package lorviDex.layout;

/**
 * Anything a layout can place: an element or a container of further nodes. A preferred size below
 * zero asks for all the space the parent offers along that axis.
 */
public interface LayoutNode {

    /**
     * Places the node, in screen coordinates with y growing downwards.
     */
    void setBounds(float x, float y, float width, float height);

    float getPreferredWidth();

    float getPreferredHeight();

    /**
     * The same as {@link #setBounds}.
     */
    default void layout(float x, float y, float width, float height) {
        setBounds(x, y, width, height);
    }

    /**
     * Share of the free space along a container's axis; 0 keeps the preferred size.
     */
    default float getWeight() {
        return 0.0f;
    }
}
