package lorviDex.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Places a main node with further parts around it: side content at the right edge, at its
 * preferred width, and content plus any added elements stacked above the main node (mode 0) or
 * below it (mode 1), each at its preferred height. The main node takes what is left. The padding
 * insets everything and separates the parts.
 */
public class Viewport implements LayoutNode {

    public LayoutNode main;
    public int mode;
    public float padding;
    public float weight;

    private LayoutNode content;
    private LayoutNode side;
    private final List<LayoutNode> elements = new ArrayList<>();

    public Viewport(float padding) {
        this.padding = padding;
    }

    public Viewport setContent(LayoutNode content) {
        this.content = content;
        return this;
    }

    public Viewport setSideContent(LayoutNode side) {
        this.side = side;
        return this;
    }

    public Viewport build() {
        return this;
    }

    public Viewport addElement(LayoutNode element) {
        if (element != null) {
            elements.add(element);
        }
        return this;
    }

    private List<LayoutNode> stacked() {
        List<LayoutNode> parts = new ArrayList<>();
        if (content != null) {
            parts.add(content);
        }
        parts.addAll(elements);
        return parts;
    }

    @Override
    public float getWeight() {
        return weight;
    }

    @Override
    public float getPreferredWidth() {
        float w = main == null ? 0.0f : Math.max(0.0f, main.getPreferredWidth());
        for (LayoutNode part : stacked()) {
            w = Math.max(w, part.getPreferredWidth());
        }
        if (side != null) {
            w += padding + Math.max(0.0f, side.getPreferredWidth());
        }
        return w + 2 * padding;
    }

    @Override
    public float getPreferredHeight() {
        float h = main == null ? 0.0f : Math.max(0.0f, main.getPreferredHeight());
        for (LayoutNode part : stacked()) {
            h += padding + Math.max(0.0f, part.getPreferredHeight());
        }
        if (side != null) {
            h = Math.max(h, side.getPreferredHeight());
        }
        return h + 2 * padding;
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        float left = x + padding;
        float top = y + padding;
        float w = Math.max(0.0f, width - 2 * padding);
        float h = Math.max(0.0f, height - 2 * padding);
        if (side != null) {
            float sw = Math.min(Math.max(0.0f, side.getPreferredWidth()), w);
            side.setBounds(left + w - sw, top, sw, h);
            w = Math.max(0.0f, w - sw - padding);
        }
        float mainTop = top;
        float mainBottom = top + h;
        for (LayoutNode part : stacked()) {
            float ph = Math.min(Math.max(0.0f, part.getPreferredHeight()), Math.max(0.0f, mainBottom - mainTop));
            if (mode == 1) {
                part.setBounds(left, mainBottom - ph, w, ph);
                mainBottom -= ph + padding;
            } else {
                part.setBounds(left, mainTop, w, ph);
                mainTop += ph + padding;
            }
        }
        if (main != null) {
            main.setBounds(left, mainTop, w, Math.max(0.0f, mainBottom - mainTop));
        }
    }
}
