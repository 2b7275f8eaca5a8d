package lorviDex.layout;

/**
 * A row or a column chosen when it is made, filled mostly with weighted nodes.
 */
public class LinearLayout extends LinearContainer {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /**
     * A row or column of weighted nodes, each filling it across.
     *
     * @param orientation {@link #HORIZONTAL}, anything else makes a column
     */
    public LinearLayout(int orientation) {
        super(FILL, 0.0f, orientation == HORIZONTAL);
    }

    public LinearLayout(int orientation, float spacing) {
        super(START, spacing, orientation == HORIZONTAL);
    }

    /**
     * Adds a weighted node whose share of the axis is kept between min and max.
     */
    public LinearLayout addBounded(LayoutNode node, float weight, float min, float max) {
        add(new Bounded(node, weight, min, max, isHorizontal()));
        return this;
    }

    /**
     * Lets a weighted node take its share only within limits: the share is measured against the
     * limits when the container asks for the node's preferred size.
     */
    private static final class Bounded implements LayoutNode {
        final LayoutNode node;
        final float weight, min, max;
        final boolean horizontal;

        Bounded(LayoutNode node, float weight, float min, float max, boolean horizontal) {
            this.node = node;
            this.weight = weight;
            this.min = min;
            this.max = max;
            this.horizontal = horizontal;
        }

        @Override
        public float getWeight() {
            return weight;
        }

        @Override
        public float getPreferredWidth() {
            return horizontal ? min : node.getPreferredWidth();
        }

        @Override
        public float getPreferredHeight() {
            return horizontal ? node.getPreferredHeight() : min;
        }

        @Override
        public void setBounds(float x, float y, float width, float height) {
            if (horizontal) {
                float w = Math.max(min, Math.min(max, width));
                node.setBounds(x + (width - w) * 0.5f, y, w, height);
            } else {
                float h = Math.max(min, Math.min(max, height));
                node.setBounds(x, y + (height - h) * 0.5f, width, h);
            }
        }
    }
}
