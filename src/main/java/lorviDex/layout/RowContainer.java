package lorviDex.layout;

/**
 * A row: its nodes run from left to right.
 */
public class RowContainer extends LinearContainer {

    public RowContainer() {
        this(START, 0.0f);
    }

    public RowContainer(int align) {
        this(align, 0.0f);
    }

    /**
     * @param align placement across the axis of nodes with a preferred height
     * @param spacing the gap between two nodes
     */
    public RowContainer(int align, float spacing) {
        super(align, spacing, true);
    }
}
