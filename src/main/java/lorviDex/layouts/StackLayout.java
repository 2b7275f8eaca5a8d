package lorviDex.layouts;

import lorviDex.layout.LayoutNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Places a content node above a row of bottom nodes (the buttons of a dialog): the bottom nodes
 * keep their preferred sizes, right-aligned, and the content takes the height left over. The
 * spacing separates the content from the row and the bottom nodes from each other.
 */
public class StackLayout implements LayoutNode {
    public final float spacing;
    /** The node that fills the space above the bottom row; may be null. */
    public LayoutNode content;
    private final List<LayoutNode> bottom = new ArrayList<>();

    public StackLayout(float spacing) {
        this.spacing = spacing;
    }

    public StackLayout addBottom(LayoutNode node) {
        if (node != null) {
            bottom.add(node);
        }
        return this;
    }

    private float rowHeight() {
        float height = 0f;
        for (LayoutNode node : bottom) {
            height = Math.max(height, node.getPreferredHeight());
        }
        return height;
    }

    private float rowWidth() {
        float width = 0f;
        for (LayoutNode node : bottom) {
            width += Math.max(0f, node.getPreferredWidth());
        }
        return bottom.isEmpty() ? 0f : width + spacing * (bottom.size() - 1);
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        final float row = rowHeight();
        final float gap = bottom.isEmpty() || content == null ? 0f : spacing;
        if (content != null) {
            content.setBounds(x, y, width, Math.max(0f, height - row - gap));
        }
        float right = x + width;
        for (int i = bottom.size() - 1; i >= 0; i--) {
            final LayoutNode node = bottom.get(i);
            final float w = Math.max(0f, node.getPreferredWidth());
            right -= w;
            node.setBounds(right, y + height - row, w, row);
            right -= spacing;
        }
    }

    @Override
    public float getPreferredWidth() {
        final float contentWidth = content == null ? 0f : content.getPreferredWidth();
        return Math.max(contentWidth, rowWidth());
    }

    @Override
    public float getPreferredHeight() {
        final float contentHeight = content == null ? 0f : content.getPreferredHeight();
        final float gap = bottom.isEmpty() || content == null ? 0f : spacing;
        return contentHeight + gap + rowHeight();
    }
}
