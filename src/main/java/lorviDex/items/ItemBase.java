package lorviDex.items;

import lorviDex.element.Element;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Loadable;

/**
 * A container that shows one item at a time. Subclasses swap {@link #current}; the container
 * draws it and passes touches to it. Until the first item is set it shows the placeholder.
 *
 * @param <T> the kind of item
 */
public abstract class ItemBase<T extends Element & Loadable> extends Element {
    /** The item shown. */
    protected T current;

    @SuppressWarnings("unchecked")
    protected ItemBase(ScreenManager screen, Element placeholder) {
        super(screen);
        this.current = (T) placeholder;
        if (placeholder != null) {
            placeholder.parent = this;
        }
    }

    /** The item shown. */
    public final T getCurrent() {
        return this.current;
    }

    @Override
    public void layout() {
        if (this.current != null) {
            this.current.parent = this;
            this.current.setBounds(this.left, this.top, this.width, this.height);
        }
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (this.visible && this.current != null) {
            this.current.draw(ctx, parentAlpha);
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (this.current != null) {
            this.current.detach();
        }
    }

    @Override
    public boolean dispatchTouchDown(int screenX, int screenY, int pointer, int button) {
        return this.current != null && this.current.isVisible() && this.current.dispatchTouchDown(screenX, screenY, pointer, button)
                || super.dispatchTouchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean dispatchTouchDragged(int screenX, int screenY, int pointer) {
        return this.current != null && this.current.dispatchTouchDragged(screenX, screenY, pointer)
                || super.dispatchTouchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean dispatchTouchUp(int screenX, int screenY, int pointer, int button) {
        return this.current != null && this.current.dispatchTouchUp(screenX, screenY, pointer, button)
                || super.dispatchTouchUp(screenX, screenY, pointer, button);
    }
}
