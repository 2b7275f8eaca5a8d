package lorviDex.layouts;

import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/**
 * An element that places one other element within its bounds; subclasses decide where in
 * {@link #setBounds}. The bounds last given (left, top, width, height) are kept, and input inside
 * them goes to the element placed.
 *
 * @param <T> the element
 */
public abstract class LayoutBase<T extends Element> extends BaseWidget {
    protected final T view;
    protected float boundLeft, boundTop, boundRight, boundBottom;

    protected LayoutBase(ScreenManager screen, T view) {
        super(screen);
        this.view = view;
        addChild(view);
    }

    /** Keeps the bounds in the bound fields and places the element within them. */
    @Override
    public abstract void setBounds(float left, float top, float width, float height);

    /** Places the element again within the bounds last given. */
    @Override
    public void layout() {
        setBounds(boundLeft, boundTop, boundRight, boundBottom);
    }

    @Override
    public boolean contains(float px, float py) {
        return px >= boundLeft && px < boundLeft + boundRight && py >= boundTop && py < boundTop + boundBottom;
    }

    /** The element placed lays out its content in the same direction. */
    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        this.view.setOrientation(orientation);
    }

    @Override
    public float getPreferredWidth() {
        return sizeHint.width != 0.0f ? sizeHint.width : this.view.getPreferredWidth();
    }

    @Override
    public float getPreferredHeight() {
        return sizeHint.height != 0.0f ? sizeHint.height : this.view.getPreferredHeight();
    }

    @Override
    public float getWeight() {
        return this.view.getWeight();
    }
}
