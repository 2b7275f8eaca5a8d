package lorviDex.layout;

/**
 * A column: its nodes run from top to bottom. {@link RowContainer} is the same from left to
 * right.
 */
public class LinearContainer extends Container {

    private boolean horizontal;

    public LinearContainer() {
        this(START, 0.0f);
    }

    public LinearContainer(int align) {
        this(align, 0.0f);
    }

    /**
     * @param align placement across the axis of nodes with a preferred width
     * @param spacing the gap between two nodes
     */
    public LinearContainer(int align, float spacing) {
        super(align, spacing);
    }

    /**
     * Used by subclasses that run along the other axis.
     */
    protected LinearContainer(int align, float spacing, boolean horizontal) {
        super(align, spacing);
        this.horizontal = horizontal;
    }

    @Override
    protected boolean isHorizontal() {
        return horizontal;
    }
}
