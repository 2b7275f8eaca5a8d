package lorviDex.layout;

import lorviDex.element.Element;

/**
 * A size factor for an element in a layout: the element asks for that many times its own
 * preferred size.
 */
public final class Scale {
    private final float factor;

    public Scale(float factor) {
        this.factor = factor;
    }

    public void apply(Element element) {
        element.sizeHint.set(element.getPreferredWidth() * this.factor, element.getPreferredHeight() * this.factor);
    }
}
