package lorviDex.layout;

import lorviDex.element.Element;

/**
 * Places a content node over a background element. Along the scroll axis ({@link #vertical} or
 * horizontal) the content keeps its preferred size when that is larger than the area, shifted by
 * {@link #offset}; the background fills the area.
 */
public class ScrollLayout implements LayoutNode {
    public final LayoutNode content;
    public final Element background;
    public boolean vertical;
    /** How far the content is scrolled, in pixels. */
    public float offset;
    public float weight;

    public ScrollLayout(LayoutNode content, Element background) {
        this.content = content;
        this.background = background;
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        if (this.background != null) {
            this.background.setBounds(x, y, width, height);
        }
        if (this.vertical) {
            final float h = Math.max(height, this.content.getPreferredHeight());
            this.offset = Math.max(0, Math.min(this.offset, h - height));
            this.content.setBounds(x, y - this.offset, width, h);
        } else {
            final float w = Math.max(width, this.content.getPreferredWidth());
            this.offset = Math.max(0, Math.min(this.offset, w - width));
            this.content.setBounds(x - this.offset, y, w, height);
        }
    }

    @Override
    public float getPreferredWidth() {
        return this.content.getPreferredWidth();
    }

    @Override
    public float getPreferredHeight() {
        return this.content.getPreferredHeight();
    }

    @Override
    public float getWeight() {
        return this.weight;
    }
}
