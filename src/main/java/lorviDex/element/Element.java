package lorviDex.element;

import lorviDex.geometry.Coordinate;
import lorviDex.geometry.Size;
import lorviDex.node.Child;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Theme;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The base of everything drawn by the program's own widget toolkit: a rectangle in screen
 * coordinates (origin top-left, y growing downwards) that draws itself, takes touch, mouse, key and
 * scroll input and can be placed by a layout.
 * <p>
 * Input arrives in two layers. The dispatch layer ({@code touchDown(int, int, int, int)} and its
 * siblings) takes window coordinates, does the hit test and keeps the touch for the element that
 * accepted it. The handler layer ({@code touchDown(float, float, int)} and its siblings) is what
 * elements override; it gets coordinates relative to the element's top-left corner.
 */
public abstract class Element implements Child {

    /** The look of the toolkit; its style sheet is {@code theme.styles}. */
    public static final Theme theme = new Theme();
    /** The theme that is loaded and the watcher of its file; made by the first applyTheme. */
    public static lorviDex.themeloader.ThemeSettings themeSettings;

    /** The last mouse position seen by any element, used to route scroll events. */
    protected static int mouseX = -1, mouseY = -1;

    public final ScreenManager context;
    /** The same manager under the names that subclasses use. */
    protected final ScreenManager screen, screens, manager, screenManager;

    public float x, y, width, height;
    /** The same as x and y, for subclasses that read them under these names. */
    public float left, top;
    public Element parent;

    /**
     * The preferred size: a positive value is used as is, a negative one fills the space offered
     * and 0 measures the content.
     */
    public final Size sizeHint = new Size();

    /** White pixel for flat shapes; tint it with the drawing colour. */
    public static final TextureRegion pixel = Settings.PIXEL;

    protected boolean visible = true;
    public boolean enabled = true;
    /** An inactive element ignores touches but is still drawn. */
    public boolean active = true;
    /** An element that is not clickable takes no touch itself; its children still get theirs. */
    public boolean clickable = true;
    protected boolean focused;
    protected boolean layoutValid;
    protected float weight;
    protected int orientation;

    /** The pointer whose touch this element accepted, or -1. */
    private int touchPointer = -1;

    public Element(ScreenManager context) {
        this.context = context;
        this.screen = context;
        this.screens = context;
        this.manager = context;
        this.screenManager = context;
    }

    // Bounds

    /**
     * Places the element and lays it out through {@link #layout(float, float, float, float)}.
     */
    @Override
    public void setBounds(float x, float y, float width, float height) {
        storeBounds(x, y, width, height);
        layoutValid = true;
        layout(x, y, width, height);
    }

    /**
     * Called with the new bounds whenever the element is placed. It keeps them and calls
     * {@link #layout()}; an override that places the parts itself need not call it.
     */
    @Override
    public void layout(float x, float y, float width, float height) {
        storeBounds(x, y, width, height);
        layoutValid = true;
        layout();
    }

    private void storeBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.left = x;
        this.top = y;
        this.width = width;
        this.height = height;
    }

    /**
     * The same as {@link #setBounds}; the stage uses this name.
     */
    public void resize(float left, float top, float width, float height) {
        setBounds(left, top, width, height);
    }

    public void setPosition(float x, float y) {
        setBounds(x, y, width, height);
    }

    public Coordinate getPosition() {
        return new Coordinate(x, y);
    }

    /**
     * Sets the preferred size used by layouts; -1 fills the space offered.
     */
    public void setSize(float width, float height) {
        sizeHint.set(width, height);
    }

    /** Forgets the preferred size, so the content's own size counts again. */
    public void resetSize() {
        sizeHint.set(0.0f, 0.0f);
    }

    public void setWidth(float width) {
        sizeHint.width = width;
    }

    public void setHeight(float height) {
        sizeHint.height = height;
    }

    public void setPreferredHeight(float height) {
        setHeight(height);
    }

    /**
     * Makes the preferred height at least the given one.
     */
    public void setMinHeight(float height) {
        if (getPreferredHeight() >= 0.0f && getPreferredHeight() < height) {
            setHeight(height);
        }
    }

    /**
     * Makes the preferred width at least the given one.
     */
    public void setMinWidth(float width) {
        if (getPreferredWidth() >= 0.0f && getPreferredWidth() < width) {
            setWidth(width);
        }
    }

    public Size getSizeHint() {
        return sizeHint;
    }

    @Override
    public float getPreferredWidth() {
        return sizeHint.width != 0.0f ? sizeHint.width : contentWidth();
    }

    @Override
    public float getPreferredHeight() {
        return sizeHint.height != 0.0f ? sizeHint.height : contentHeight();
    }

    /**
     * The width the content needs when no width is set; overridden by elements with content.
     */
    protected float contentWidth() {
        return 0.0f;
    }

    protected float contentHeight() {
        return 0.0f;
    }

    /**
     * The preferred size as a new object.
     */
    public Size getSize() {
        return new Size(getPreferredWidth(), getPreferredHeight());
    }

    /** The same as {@link #getSize()}. */
    public Size getSizeMetrics() {
        return getSize();
    }

    public Size measure() {
        return getSize();
    }

    public Size getPreferredSize() {
        return getSize();
    }

    @Override
    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * The direction the element lays out its content in: 1 along a row (bars upright), 2 down a
     * column (bars lying); 0 leaves it to the element.
     */
    public void setOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            invalidate();
        }
    }

    /**
     * Whether a point in window coordinates lies inside this element.
     */
    public boolean contains(float px, float py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    public boolean hitTest(float px, float py) {
        return contains(px, py);
    }

    // Layout

    /**
     * Called after the bounds change; places the parts of the element.
     */
    public void layout() {
    }

    /**
     * Marks the layout as stale; it is redone before the next draw.
     */
    public void invalidate() {
        layoutValid = false;
        if (parent != null) {
            parent.invalidate();
        }
    }

    /**
     * Takes the display settings of the view and its scale (such as after a change of the UI
     * scale); elements that keep sizes or styles from them override this.
     */
    public void applySettings(Settings settings, float scale) {
    }

    /** The same as {@link #invalidate}. */
    public void requestLayout() {
        invalidate();
    }

    /**
     * Redoes a stale layout with the current bounds.
     */
    public void validate() {
        if (!layoutValid) {
            layoutValid = true;
            layout(x, y, width, height);
        }
    }

    public boolean isLayoutValid() {
        return layoutValid;
    }

    // Drawing

    /**
     * Draws the element; parentAlpha is the opacity of the parent.
     */
    public void draw(Settings ctx, float parentAlpha) {
    }

    /**
     * Draws the outline of a rectangle in the current colour.
     */
    protected final void drawBorder(Settings ctx, float x, float y, float width, float height, float thickness) {
        ctx.drawBorder(x, y, width, height, thickness);
    }

    /**
     * Draws a line in the current colour.
     */
    protected final void drawLine(Settings ctx, float x1, float y1, float x2, float y2, float thickness) {
        ctx.drawLine(x1, y1, x2, y2, thickness);
    }

    // State

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            if (!visible) {
                cancelTouch();
            }
        }
    }

    /**
     * Visible, and every parent visible too.
     */
    public boolean isShown() {
        return visible && (parent == null || parent.isShown());
    }

    /**
     * Whether layouts should place this element.
     */
    public boolean isLayoutable() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            cancelTouch();
        }
    }

    /** The mouse cursor shown over the element; null for the system's default. */
    public com.badlogic.gdx.graphics.Cursor getCursor() {
        return null;
    }

    public boolean isFocusable() {
        return false;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }

    // Lifecycle

    /**
     * Stops following the models the element shows; it stays in its parent and can be bound
     * again.
     */
    public void detach() {
        cancelTouch();
    }

    /**
     * Drops bindings to models; the element may be bound again afterwards.
     */
    public void unbind() {
    }

    /**
     * Reloads the shown data from its models.
     */
    public void reload() {
    }

    /**
     * Called when the screen showing the element stops.
     */
    public void onStop() {
    }

    /**
     * Called when the screen or popup showing the element closes.
     */
    public void onClose() {
    }

    /**
     * Releases listeners and resources that the element registered.
     */
    public void release() {
    }

    /**
     * Frees everything the element holds; it is not used afterwards.
     */
    public void dispose() {
        release();
    }

    // Input: dispatch layer, window coordinates

    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return dispatchTouchDown(screenX, screenY, pointer, button);
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return dispatchTouchDragged(screenX, screenY, pointer);
    }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return dispatchTouchUp(screenX, screenY, pointer, button);
    }

    /**
     * Hit test, then the handler; an accepted touch stays with this element until it ends.
     */
    public boolean dispatchTouchDown(int screenX, int screenY, int pointer, int button) {
        return handleTouchDown(screenX, screenY, pointer, button);
    }

    /**
     * The element's own part of {@link #dispatchTouchDown}: a widget's children are left out, so
     * an element that takes every touch itself calls this.
     */
    public final boolean handleTouchDown(int screenX, int screenY, int pointer, int button) {
        if (!visible || !active || !clickable || !hitTest(screenX, screenY)) {
            return false;
        }
        if (touchDown(screenX - x, screenY - y, pointer)) {
            touchPointer = pointer;
            return true;
        }
        return false;
    }

    public boolean dispatchTouchDragged(int screenX, int screenY, int pointer) {
        return handleTouchDragged(screenX, screenY, pointer);
    }

    public final boolean handleTouchDragged(int screenX, int screenY, int pointer) {
        if (touchPointer != pointer) {
            return false;
        }
        touchDragged(screenX - x, screenY - y);
        return true;
    }

    public boolean dispatchTouchUp(int screenX, int screenY, int pointer, int button) {
        return handleTouchUp(screenX, screenY, pointer, button);
    }

    public final boolean handleTouchUp(int screenX, int screenY, int pointer, int button) {
        if (touchPointer != pointer) {
            return false;
        }
        touchPointer = -1;
        touchUp(screenX - x, screenY - y, pointer);
        return true;
    }

    /**
     * Whether this element holds a touch.
     */
    public final boolean isTouched() {
        return touchPointer >= 0;
    }

    /**
     * Takes a held touch away from the element; it is told through {@link #onCancel()}.
     */
    public void cancelTouch() {
        if (touchPointer >= 0) {
            touchPointer = -1;
            onCancel();
        }
    }

    public boolean mouseMoved(int screenX, int screenY) {
        mouseX = screenX;
        mouseY = screenY;
        return false;
    }

    public boolean keyDown(int keycode) {
        return false;
    }

    public boolean keyUp(int keycode) {
        return false;
    }

    public boolean keyTyped(char character) {
        return false;
    }

    // Input: handler layer, coordinates relative to the element

    /**
     * A touch started on the element; returning true keeps the rest of the touch here.
     */
    public boolean touchDown(float x, float y, int pointer) {
        return false;
    }

    public void touchDragged(float x, float y) {
    }

    public void touchUp(float x, float y, int pointer) {
    }

    /**
     * The held touch was taken away before it ended.
     */
    public boolean onCancel() {
        return false;
    }

    /**
     * Scroll wheel or two-finger scroll over the element.
     */
    public boolean onScroll(float amountX, float amountY) {
        return false;
    }
}
