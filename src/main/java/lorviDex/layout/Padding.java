package lorviDex.layout;

import lorviDex.geometry.Size;
import lorviDex.ui.Dimens;

/**
 * Places one node inset from its bounds. {@link #vertical} applies to the top and the bottom; the
 * margin is added to every side. The node fills the inner area, or with an {@link #alignment} it
 * keeps its preferred size and is centred or put at the top left. An offset moves it down (or up,
 * when negative), as a scrolled list does.
 */
public class Padding implements LayoutNode {

    public static final int FILL = 0;
    public static final int CENTER = 1;
    public static final int TOP_LEFT = 2;

    public LayoutNode content;
    public float left, right, vertical;
    public float margin;
    public float offset;
    public int alignment = FILL;
    public float weight;

    protected final Size sizeHint = new Size();

    /**
     * Insets the node by the standard padding on every side.
     */
    public Padding(LayoutNode content) {
        this(content, Dimens.padding);
    }

    public Padding(LayoutNode content, float inset) {
        this.content = content;
        pad(inset);
    }

    /**
     * Sets the same inset on every side.
     */
    public Padding pad(float inset) {
        left = right = vertical = inset;
        return this;
    }

    public Padding setPadding(float inset) {
        return pad(inset);
    }

    public Padding setInset(float inset) {
        return pad(inset);
    }

    public Padding padding(float inset) {
        return pad(inset);
    }

    public Padding margin(float margin) {
        this.margin = margin;
        return this;
    }

    public Padding offset(float offset) {
        this.offset = offset;
        return this;
    }

    public Padding build() {
        return this;
    }

    public Padding pack() {
        if (sizeHint.width == 0.0f) {
            sizeHint.width = measureWidth();
        }
        if (sizeHint.height == 0.0f) {
            sizeHint.height = measureHeight();
        }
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
        return sizeHint.width != 0.0f ? sizeHint.width : measureWidth();
    }

    @Override
    public float getPreferredHeight() {
        return sizeHint.height != 0.0f ? sizeHint.height : measureHeight();
    }

    private float measureWidth() {
        float w = content == null ? 0.0f : content.getPreferredWidth();
        return w < 0.0f ? w : w + left + right + 2 * margin;
    }

    private float measureHeight() {
        float h = content == null ? 0.0f : content.getPreferredHeight();
        return h < 0.0f ? h : h + 2 * vertical + 2 * margin;
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        if (content == null) {
            return;
        }
        float ix = x + left + margin;
        float iy = y + vertical + margin + offset;
        float iw = Math.max(0.0f, width - left - right - 2 * margin);
        float ih = Math.max(0.0f, height - 2 * vertical - 2 * margin);
        if (alignment != FILL) {
            float pw = content.getPreferredWidth();
            float ph = content.getPreferredHeight();
            float w = pw > 0.0f ? Math.min(pw, iw) : iw;
            float h = ph > 0.0f ? Math.min(ph, ih) : ih;
            if (alignment == CENTER) {
                ix += (iw - w) * 0.5f;
                iy += (ih - h) * 0.5f;
            }
            iw = w;
            ih = h;
        }
        content.setBounds(ix, iy, iw, ih);
    }

    /**
     * The same as {@link #setBounds}.
     */
    public void draw(float x, float y, float width, float height) {
        setBounds(x, y, width, height);
    }
}
