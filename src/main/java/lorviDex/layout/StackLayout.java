package lorviDex.layout;

import lorviDex.geometry.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Places all its nodes over the same bounds, the first one at the bottom. Its preferred size is the
 * largest of its nodes.
 */
public class StackLayout implements LayoutNode {

    protected final List<LayoutNode> nodes = new ArrayList<>();
    public float padding;
    public float weight;
    /** 1: the first node decides the preferred size alone. */
    public int mode;

    protected final Size sizeHint = new Size();

    public StackLayout(LayoutNode... nodes) {
        for (LayoutNode node : nodes) {
            if (node != null) {
                this.nodes.add(node);
            }
        }
    }

    public StackLayout(float padding) {
        this.padding = padding;
    }

    public StackLayout add(LayoutNode node) {
        if (node != null) {
            nodes.add(node);
        }
        return this;
    }

    public List<LayoutNode> getNodes() {
        return Collections.unmodifiableList(nodes);
    }

    public StackLayout build() {
        return this;
    }

    public StackLayout pack() {
        sizeHint.set(measure(true), measure(false));
        return this;
    }

    public Size getSize() {
        return new Size(getPreferredWidth(), getPreferredHeight());
    }

    @Override
    public float getWeight() {
        return weight;
    }

    @Override
    public float getPreferredWidth() {
        return sizeHint.width != 0.0f ? sizeHint.width : measure(true);
    }

    @Override
    public float getPreferredHeight() {
        return sizeHint.height != 0.0f ? sizeHint.height : measure(false);
    }

    private float measure(boolean horizontal) {
        float largest = 0.0f;
        for (LayoutNode node : nodes) {
            float v = horizontal ? node.getPreferredWidth() : node.getPreferredHeight();
            largest = Math.max(largest, v);
            if (mode == 1) {
                break;
            }
        }
        return largest + 2 * padding;
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        for (LayoutNode node : nodes) {
            node.setBounds(x + padding, y + padding, Math.max(0.0f, width - 2 * padding), Math.max(0.0f, height - 2 * padding));
        }
    }
}
