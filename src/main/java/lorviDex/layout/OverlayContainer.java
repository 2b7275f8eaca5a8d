package lorviDex.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its content over the whole area and its overlays on top of it, each at its preferred size,
 * in a row from the top right corner inwards, the given spacing apart.
 */
public class OverlayContainer implements LayoutNode {
    public LayoutNode content;
    private final float spacing;
    private final List<LayoutNode> overlays = new ArrayList<>();

    public OverlayContainer(float spacing) {
        this.spacing = spacing;
    }

    public OverlayContainer addOverlay(LayoutNode overlay) {
        this.overlays.add(overlay);
        return this;
    }

    public OverlayContainer build() {
        return this;
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        if (this.content != null) {
            this.content.setBounds(x, y, width, height);
        }
        float right = x + width;
        for (LayoutNode overlay : this.overlays) {
            final float w = Math.min(overlay.getPreferredWidth(), right - x);
            final float h = Math.min(overlay.getPreferredHeight(), height);
            overlay.setBounds(right - w, y, w, h);
            right -= w + this.spacing;
        }
    }

    @Override
    public float getPreferredWidth() {
        return this.content == null ? 0f : this.content.getPreferredWidth();
    }

    @Override
    public float getPreferredHeight() {
        return this.content == null ? 0f : this.content.getPreferredHeight();
    }
}
