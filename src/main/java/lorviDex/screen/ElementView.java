package lorviDex.screen;

import lorviDex.element.Element;
import lorviDex.layout.LayoutNode;
import lorviDex.widget.BaseWidget;

/**
 * An element that shows one other element over its whole bounds and binds it to its data. Hiding
 * or deactivating this element hides or deactivates what it shows; detaching it lets go of the
 * data.
 *
 * @param <T> the element shown
 */
public class ElementView<T extends Element> extends BaseWidget {
    /** The element shown. */
    public T view;

    public ElementView(ScreenManager screen, T view) {
        super(screen);
        this.view = view;
        addChild(view);
    }

    /** Shows another element in place of the current one. */
    protected void setView(T view) {
        removeChild(this.view);
        this.view = view;
        addChild(view);
        invalidate();
    }

    /** The element shown lays out its content in the same direction. */
    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        view.setOrientation(orientation);
    }

    /** The element shown fills the bounds, and its preferred size is this element's. */
    @Override
    public LayoutNode buildLayout() {
        return this.view;
    }
}
