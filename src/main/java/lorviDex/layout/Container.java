package lorviDex.layout;

import lorviDex.geometry.Bounds;
import lorviDex.geometry.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout node that places its nodes one after another along an axis, with a gap between them.
 * It is filled with {@link #add}, finished with {@link #build()} (or {@link #pack()}, which also
 * fixes its preferred size to the measured one) and placed with {@link #setBounds}.
 * <p>
 * Along the axis each node gets its preferred size; nodes with a weight, or a negative preferred
 * size, share the space left over. Without such nodes the row is placed by {@link #gravity}, or
 * stretched when {@link #stretch} is set. Across the axis a node fills the container unless it has
 * a positive preferred size, which is then placed by {@link #align}.
 */
public abstract class Container implements LayoutNode {

    public static final int START = 0;
    public static final int CENTER = 1;
    public static final int END = 2;
    public static final int FILL = 4;

    protected final List<LayoutNode> nodes = new ArrayList<>();
    protected final List<Float> weights = new ArrayList<>();

    /** Placement along the axis when nothing takes the free space. */
    public int gravity = START;
    /** Placement across the axis of nodes with a preferred size. */
    public int align;
    /** Non-zero: nodes without weight share the free space equally. */
    public int stretch;
    /** 1: all nodes get the same size along the axis. */
    public int mode;
    /** Non-zero: every node fills the container across the axis, whatever its preferred size. */
    public int fill;
    public float spacing;
    /** The weight of this container in its parent. */
    public float weight;

    /** Explicit preferred size; 0 measures, negative fills. */
    protected final Size sizeHint = new Size();
    protected float maxWidth = -1.0f, maxHeight = -1.0f;

    /** Where the container was last placed. */
    public float x, y, width, height;

    protected Container(int align, float spacing) {
        this.align = align;
        this.spacing = spacing;
    }

    /**
     * Whether the nodes run from left to right; otherwise from top to bottom.
     */
    protected abstract boolean isHorizontal();

    // Building

    public Container add(LayoutNode node) {
        return add(node, node == null ? 0.0f : node.getWeight());
    }

    public Container add(LayoutNode node, float weight) {
        if (node != null) {
            nodes.add(node);
            weights.add(weight);
        }
        return this;
    }

    /**
     * The same as {@link #add(LayoutNode)}.
     */
    public Container addNode(LayoutNode node) {
        return add(node);
    }

    public List<LayoutNode> getNodes() {
        return nodes;
    }

    public int size() {
        return nodes.size();
    }

    /**
     * Finishes the container; it is its own layout node.
     */
    public Container build() {
        return this;
    }

    /**
     * Finishes the container and fixes its preferred size to what its nodes need.
     */
    public Container pack() {
        float w = measureWidth();
        float h = measureHeight();
        if (sizeHint.width == 0.0f) {
            sizeHint.width = w;
        }
        if (sizeHint.height == 0.0f) {
            sizeHint.height = h;
        }
        return this;
    }

    // Size

    public Container setWidth(float width) {
        sizeHint.width = width;
        return this;
    }

    public Container setHeight(float height) {
        sizeHint.height = height;
        return this;
    }

    public Container setSize(float width, float height) {
        sizeHint.set(width, height);
        return this;
    }

    public Container setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Container setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    @Override
    public float getPreferredWidth() {
        float w = sizeHint.width != 0.0f ? sizeHint.width : measureWidth();
        return maxWidth > 0.0f && w > maxWidth ? maxWidth : w;
    }

    @Override
    public float getPreferredHeight() {
        float h = sizeHint.height != 0.0f ? sizeHint.height : measureHeight();
        return maxHeight > 0.0f && h > maxHeight ? maxHeight : h;
    }

    @Override
    public float getWeight() {
        return weight;
    }

    /**
     * The preferred size as a new object.
     */
    public Size getSize() {
        return new Size(getPreferredWidth(), getPreferredHeight());
    }

    public Size measure() {
        return getSize();
    }

    public Bounds getBounds() {
        return new Bounds(x, y, width, height);
    }

    protected float measureWidth() {
        return isHorizontal() ? measureMain() : measureCross();
    }

    protected float measureHeight() {
        return isHorizontal() ? measureCross() : measureMain();
    }

    private float mainOf(LayoutNode node) {
        return isHorizontal() ? node.getPreferredWidth() : node.getPreferredHeight();
    }

    private float crossOf(LayoutNode node) {
        return isHorizontal() ? node.getPreferredHeight() : node.getPreferredWidth();
    }

    /**
     * Sum of the nodes along the axis with the gaps; filling nodes count as nothing.
     */
    protected float measureMain() {
        if (nodes.isEmpty()) {
            return 0.0f;
        }
        float total = spacing * (nodes.size() - 1);
        float largest = 0.0f;
        for (LayoutNode node : nodes) {
            float m = Math.max(0.0f, mainOf(node));
            total += m;
            largest = Math.max(largest, m);
        }
        if (mode == 1) {
            return largest * nodes.size() + spacing * (nodes.size() - 1);
        }
        return total;
    }

    protected float measureCross() {
        float largest = 0.0f;
        for (LayoutNode node : nodes) {
            largest = Math.max(largest, crossOf(node));
        }
        return largest;
    }

    // Placing

    @Override
    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        int count = nodes.size();
        if (count == 0) {
            return;
        }
        boolean horizontal = isHorizontal();
        float mainSize = horizontal ? width : height;
        float crossSize = horizontal ? height : width;

        float[] sizes = new float[count];
        float[] shares = new float[count];
        float fixed = spacing * (count - 1);
        float totalShare = 0.0f;
        float largest = 0.0f;
        for (int i = 0; i < count; i++) {
            LayoutNode node = nodes.get(i);
            float m = mainOf(node);
            float w = weights.get(i);
            if (w > 0.0f || m < 0.0f) {
                shares[i] = w > 0.0f ? w : 1.0f;
                totalShare += shares[i];
            } else {
                sizes[i] = m;
                fixed += m;
                largest = Math.max(largest, m);
            }
        }

        float free = mainSize - fixed;
        float start = horizontal ? x : y;
        if (mode == 1 && totalShare == 0.0f) {
            float each = Math.max(0.0f, (mainSize - spacing * (count - 1)) / count);
            for (int i = 0; i < count; i++) {
                sizes[i] = each;
            }
        } else if (totalShare > 0.0f) {
            float room = Math.max(0.0f, free);
            for (int i = 0; i < count; i++) {
                if (shares[i] > 0.0f) {
                    sizes[i] = room * shares[i] / totalShare;
                }
            }
        } else if (free > 0.0f) {
            if (stretch != 0 || gravity == FILL) {
                float extra = free / count;
                for (int i = 0; i < count; i++) {
                    sizes[i] += extra;
                }
            } else if (gravity == CENTER) {
                start += free * 0.5f;
            } else if (gravity == END) {
                start += free;
            }
        } else if (free < 0.0f && fixed > spacing * (count - 1)) {
            // Too little room: the nodes shrink in proportion, the gaps stay.
            float gaps = spacing * (count - 1);
            float factor = Math.max(0.0f, mainSize - gaps) / (fixed - gaps);
            for (int i = 0; i < count; i++) {
                sizes[i] *= factor;
            }
        }

        float pos = start;
        for (int i = 0; i < count; i++) {
            LayoutNode node = nodes.get(i);
            float c = crossOf(node);
            float crossPos = horizontal ? y : x;
            float crossLen = crossSize;
            if (c > 0.0f && c < crossSize && align != FILL && fill == 0) {
                crossLen = c;
                if (align == CENTER) {
                    crossPos += (crossSize - c) * 0.5f;
                } else if (align == END) {
                    crossPos += crossSize - c;
                }
            }
            if (horizontal) {
                node.setBounds(pos, crossPos, sizes[i], crossLen);
            } else {
                node.setBounds(crossPos, pos, crossLen, sizes[i]);
            }
            pos += sizes[i] + spacing;
        }
    }
}
