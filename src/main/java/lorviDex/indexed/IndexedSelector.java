package lorviDex.indexed;

import java.util.function.IntConsumer;

import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.switching.SelectorHost;
import lorviDex.widget.BaseWidget;

/**
 * A selector host shown for one strip: the host fills the widget, and a click on it hands
 * {@link #selection} (the strip the widget shows) to {@link #onIndexChanged}.
 *
 * @param <T> the selector host
 */
public class IndexedSelector<T extends SelectorHost<?>> extends BaseWidget {
    /** The host shown. */
    public final T selector;
    /** The number a click passes on. */
    public int selection;
    /** Told of a click with {@link #selection}; may be null. */
    public IntConsumer onIndexChanged;

    public IndexedSelector(ScreenManager screen, T selector, int selection) {
        super(screen);
        this.selector = selector;
        this.selection = selection;
        selector.setClickListener(id -> {
            if (this.onIndexChanged != null) {
                this.onIndexChanged.accept(this.selection);
            }
        });
    }

    @Override
    public void layout() {
        this.selector.parent = this;
        this.selector.setBounds(this.left, this.top, this.width, this.height);
        super.layout();
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!this.visible) {
            return;
        }
        this.selector.draw(ctx, parentAlpha);
        super.draw(ctx, parentAlpha);
    }

    @Override
    public void detach() {
        super.detach();
        this.selector.detach();
    }

    @Override
    public void dispose() {
        this.selector.dispose();
        super.dispose();
    }

    @Override
    public boolean dispatchTouchDown(int screenX, int screenY, int pointer, int button) {
        return this.selector.dispatchTouchDown(screenX, screenY, pointer, button)
                || super.dispatchTouchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean dispatchTouchDragged(int screenX, int screenY, int pointer) {
        return this.selector.dispatchTouchDragged(screenX, screenY, pointer)
                || super.dispatchTouchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean dispatchTouchUp(int screenX, int screenY, int pointer, int button) {
        return this.selector.dispatchTouchUp(screenX, screenY, pointer, button)
                || super.dispatchTouchUp(screenX, screenY, pointer, button);
    }
}
