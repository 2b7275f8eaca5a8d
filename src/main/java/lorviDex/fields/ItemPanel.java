package lorviDex.fields;

import lorviDex.element.Element;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/**
 * A panel around one selector element: the selector fills the panel, or keeps bounds of its own
 * while {@link #useOwnBounds} is false.
 *
 * @param <S> the selector
 */
public abstract class ItemPanel<S extends Element> extends BaseWidget {
    /** The selector shown; subclasses that make it after construction set it themselves. */
    protected S selector;
    /** Whether the items of the selector are placed in this panel's bounds. */
    protected boolean useOwnBounds = true;

    protected ItemPanel(ScreenManager screen, S selector) {
        super(screen);
        this.selector = selector;
    }

    public final S getSelector() {
        return this.selector;
    }

    @Override
    public void layout() {
        if (this.selector != null) {
            this.selector.parent = this;
            this.selector.setBounds(this.left, this.top, this.width, this.height);
        }
        super.layout();
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!this.visible) {
            return;
        }
        if (this.selector != null) {
            this.selector.draw(ctx, parentAlpha);
        }
        super.draw(ctx, parentAlpha);
    }

    @Override
    public void detach() {
        super.detach();
        if (this.selector != null) {
            this.selector.detach();
        }
    }

    @Override
    public void dispose() {
        if (this.selector != null) {
            this.selector.dispose();
        }
        super.dispose();
    }

    @Override
    public boolean dispatchTouchDown(int screenX, int screenY, int pointer, int button) {
        return this.selector != null && this.selector.dispatchTouchDown(screenX, screenY, pointer, button)
                || super.dispatchTouchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean dispatchTouchDragged(int screenX, int screenY, int pointer) {
        return this.selector != null && this.selector.dispatchTouchDragged(screenX, screenY, pointer)
                || super.dispatchTouchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean dispatchTouchUp(int screenX, int screenY, int pointer, int button) {
        return this.selector != null && this.selector.dispatchTouchUp(screenX, screenY, pointer, button)
                || super.dispatchTouchUp(screenX, screenY, pointer, button);
    }
}
