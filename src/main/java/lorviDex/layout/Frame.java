package lorviDex.layout;

import lorviDex.element.Element;
import lorviDex.geometry.Bounds;
import lorviDex.geometry.Size;

/**
 * A box: an optional background element covering the whole box, and inside it, inset by the
 * padding, an optional header at the top, an optional footer at the bottom and the content in
 * between.
 */
public class Frame implements LayoutNode {

    public Element background;
    public LayoutNode header;
    public LayoutNode content;
    public LayoutNode footer;
    public float padding;
    /** Gap between header, content and footer. */
    public float spacing;
    public float weight;
    /** 1: the frame asks for all the space offered. */
    public int mode;
    /**
     * Placement of content that has a preferred size, across and along: 0 fills the inner area,
     * 1 centres, 2 puts it at the start, 3 at the end.
     */
    public int hAlign, vAlign;
    /** Whether the nodes placed in the frame's cell are arranged in columns by their size. */
    public boolean grid;

    protected final Size sizeHint = new Size();
    private final Bounds frame = new Bounds();
    private final Bounds inner = new Bounds();

    public Frame() {
        this(0.0f);
    }

    public Frame(float padding) {
        this.padding = padding;
        this.spacing = padding;
    }

    public Frame(LayoutNode content) {
        this(content, null);
    }

    public Frame(LayoutNode content, Element background) {
        this(null, background, content);
    }

    /**
     * @param title shown as the header, may be null
     * @param background drawn behind everything, may be null
     * @param content the body
     */
    public Frame(LayoutNode title, Element background, LayoutNode content) {
        this(0.0f);
        this.header = title;
        this.background = background;
        this.content = content;
    }

    /**
     * Makes a cell with the padding as the content of this frame and returns it; grid says how the
     * nodes placed in the cell are arranged (see {@link #grid}).
     */
    public Frame createCell(float padding, boolean grid) {
        final Frame cell = new Frame(padding);
        this.content = cell;
        this.grid = grid;
        return cell;
    }

    public Frame setHeader(LayoutNode header) {
        this.header = header;
        return this;
    }

    /** The same as {@link #setHeader}. */
    public Frame setLabel(LayoutNode label) {
        return setHeader(label);
    }

    /** The same as {@link #setHeader}. */
    public Frame addHeader(LayoutNode header) {
        return setHeader(header);
    }

    /** The same as {@link #setContent}. */
    public Frame addContent(LayoutNode content) {
        return setContent(content);
    }

    /** The same as {@link #add}. */
    public Frame addBlock(LayoutNode block) {
        return add(block);
    }

    /** The same as {@link #setHeader}. */
    public Frame addSection(LayoutNode section) {
        return setHeader(section);
    }

    /** The same as {@link #setHeader}. */
    public Frame addTop(LayoutNode top) {
        return setHeader(top);
    }

    /**
     * The same as {@link #setHeader}: a node above the content, which the callers set besides it
     * (the buttons above a list, the label above its list).
     */
    public Frame setChild(LayoutNode child) {
        return setHeader(child);
    }

    /**
     * Adds a node below the content; several are stacked in the order added.
     */
    public Frame add(LayoutNode node) {
        if (node == null) {
            return this;
        }
        if (footer == null) {
            footer = node;
        } else if (footer instanceof FooterStack) {
            ((FooterStack) footer).add(node);
        } else {
            FooterStack stack = new FooterStack(spacing);
            stack.add(footer);
            stack.add(node);
            footer = stack;
        }
        return this;
    }

    private static final class FooterStack extends LinearContainer {
        FooterStack(float spacing) {
            super(START, spacing);
        }
    }

    /** The same as {@link #setFooter}. */
    public Frame setTrailing(LayoutNode trailing) {
        return setFooter(trailing);
    }

    /** The same as {@link #setFooter}. */
    public Frame addBottom(LayoutNode bottom) {
        return setFooter(bottom);
    }

    /** The same as {@link #setFooter}. */
    public Frame addFooter(LayoutNode bottom) {
        return setFooter(bottom);
    }

    public Frame setFooter(LayoutNode footer) {
        this.footer = footer;
        return this;
    }

    public Frame setContent(LayoutNode content) {
        this.content = content;
        return this;
    }

    public Frame setBackground(Element background) {
        this.background = background;
        return this;
    }

    public Frame setPadding(float padding) {
        this.padding = padding;
        return this;
    }

    public Frame build() {
        return this;
    }

    /**
     * Finishes the frame and fixes its preferred size to what its parts need.
     */
    public Frame pack() {
        if (sizeHint.width == 0.0f) {
            sizeHint.width = measureWidth();
        }
        if (sizeHint.height == 0.0f) {
            sizeHint.height = measureHeight();
        }
        return this;
    }

    public Frame setWidth(float width) {
        sizeHint.width = width;
        return this;
    }

    public Frame setHeight(float height) {
        sizeHint.height = height;
        return this;
    }

    /**
     * Where the frame was last placed.
     */
    public Bounds getFrame() {
        return frame;
    }

    /**
     * Where the content was last placed.
     */
    public Bounds getInner() {
        return inner;
    }

    public Size getSize() {
        return new Size(getPreferredWidth(), getPreferredHeight());
    }

    public Size measure() {
        return getSize();
    }

    @Override
    public float getWeight() {
        return weight;
    }

    @Override
    public float getPreferredWidth() {
        if (mode == 1) {
            return -1.0f;
        }
        return sizeHint.width != 0.0f ? sizeHint.width : measureWidth();
    }

    @Override
    public float getPreferredHeight() {
        if (mode == 1) {
            return -1.0f;
        }
        return sizeHint.height != 0.0f ? sizeHint.height : measureHeight();
    }

    protected float measureWidth() {
        float w = Math.max(width(header), Math.max(width(content), width(footer)));
        return w + 2 * padding;
    }

    protected float measureHeight() {
        float h = 0.0f;
        int parts = 0;
        for (LayoutNode node : new LayoutNode[] {header, content, footer}) {
            if (node != null) {
                h += Math.max(0.0f, node.getPreferredHeight());
                parts++;
            }
        }
        return h + spacing * Math.max(0, parts - 1) + 2 * padding;
    }

    private static float width(LayoutNode node) {
        return node == null ? 0.0f : Math.max(0.0f, node.getPreferredWidth());
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        frame.set(x, y, width, height);
        if (background != null) {
            background.setBounds(x, y, width, height);
        }
        float left = x + padding;
        float top = y + padding;
        float w = Math.max(0.0f, width - 2 * padding);
        float bottom = y + height - padding;
        if (header != null) {
            float h = Math.min(Math.max(0.0f, header.getPreferredHeight()), bottom - top);
            header.setBounds(left, top, w, h);
            top += h + spacing;
        }
        if (footer != null) {
            float h = Math.min(Math.max(0.0f, footer.getPreferredHeight()), Math.max(0.0f, bottom - top));
            footer.setBounds(left, bottom - h, w, h);
            bottom -= h + spacing;
        }
        inner.set(left, top, w, Math.max(0.0f, bottom - top));
        if (content != null) {
            float cx = inner.x, cw = inner.width;
            float cy = inner.y, ch = inner.height;
            if (hAlign != 0) {
                float pw = content.getPreferredWidth();
                if (pw > 0.0f && pw < cw) {
                    cx += hAlign == 1 ? (cw - pw) * 0.5f : hAlign == 3 ? cw - pw : 0.0f;
                    cw = pw;
                }
            }
            if (vAlign != 0) {
                float ph = content.getPreferredHeight();
                if (ph > 0.0f && ph < ch) {
                    cy += vAlign == 1 ? (ch - ph) * 0.5f : vAlign == 3 ? ch - ph : 0.0f;
                    ch = ph;
                }
            }
            content.setBounds(cx, cy, cw, ch);
        }
    }
}
