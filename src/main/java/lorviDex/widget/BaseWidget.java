package lorviDex.widget;

import lorviDex.element.Element;
import lorviDex.layout.LayoutNode;
import lorviDex.render.Settings;
import lorviDex.screen.Orientation;
import lorviDex.screen.ScreenManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An element with child elements. Children are drawn in order, so the last one is on top, and
 * input goes to the topmost child first. A subclass places its children either by returning a
 * layout tree from {@link #buildLayout()} or by overriding {@link #layoutChildren()}.
 */
public class BaseWidget extends Element {

    /**
     * Drawing order; the last child is topmost. Safe to change while it is walked.
     */
    public final List<Element> children = new CopyOnWriteArrayList<>();

    /** The layout a subclass built last, where it keeps it; the layout pass builds its own. */
    protected LayoutNode layoutNode;

    /** Space kept free between the bounds and the children on each side. */
    private float inset;

    public BaseWidget(ScreenManager context) {
        super(context);
    }

    // Children

    public <T extends Element> T addChild(T child) {
        if (child != null) {
            if (child.parent instanceof BaseWidget && child.parent != this) {
                ((BaseWidget) child.parent).removeChild(child);
            }
            child.parent = this;
            children.add(child);
        }
        return child;
    }

    /**
     * Shows a layout node as the content: an element without a parent becomes a child. Subclasses
     * that place their content in a frame or a window override this.
     */
    public void setContent(LayoutNode content) {
        if (content instanceof Element && ((Element) content).parent == null) {
            addChild((Element) content);
        }
        invalidate();
    }

    /**
     * The same as {@link #addChild}.
     */
    public <T extends Element> T addComponent(T child) {
        return addChild(child);
    }

    /**
     * The same as {@link #addChild}.
     */
    public <T extends Element> T addWidget(T child) {
        return addChild(child);
    }

    /**
     * The same as {@link #addChild}.
     */
    public <T extends Element> T addView(T child) {
        return addChild(child);
    }

    /**
     * The first element of the type in this widget's tree (the widget itself first, then the
     * children depth first), or null.
     */
    public <T> T find(Class<T> type) {
        if (type.isInstance(this)) {
            return type.cast(this);
        }
        for (Element child : children) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof BaseWidget) {
                final T found = ((BaseWidget) child).find(type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean removeChild(Element child) {
        if (child == null || !children.remove(child)) {
            return false;
        }
        child.cancelTouch();
        if (child.parent == this) {
            child.parent = null;
        }
        return true;
    }

    /**
     * Removes every child in the collection; the collection may be the children list itself.
     */
    public void removeChildren(Collection<? extends Element> remove) {
        for (Element child : new ArrayList<>(remove)) {
            removeChild(child);
        }
    }

    public void removeAllChildren() {
        removeChildren(children);
    }

    /** Takes the display settings and passes them on to the children. */
    @Override
    public void applySettings(Settings settings, float scale) {
        for (Element child : children) {
            child.applySettings(settings, scale);
        }
    }

    // Layout

    /** A new root frame for a layout of the widget's children. */
    protected lorviDex.layout.Frame createRoot() {
        return new lorviDex.layout.Frame();
    }

    @Override
    public void layout() {
        layoutChildren();
    }

    /**
     * Places the children; by default through {@link #layoutContent()}.
     */
    public void layoutChildren() {
        layoutContent();
    }

    /**
     * Places the children over the whole bounds; by default through
     * {@link #layoutContent(float, float, float, float)}.
     */
    public void layoutContent() {
        layoutContent(x + inset, y + inset, width - inset * 2.0f, height - inset * 2.0f);
    }

    /** The orientation of the app window, which layouts with a portrait and a landscape form follow. */
    public Orientation getOrientation() {
        return Orientation.current();
    }

    /** Keeps the children the given distance inside the bounds on each side. */
    public void setPadding(float padding) {
        this.inset = padding;
        invalidate();
    }

    /**
     * Places the children within the given area; by default the tree from {@link #buildLayout()}
     * is placed there.
     */
    public void layoutContent(float x, float y, float width, float height) {
        LayoutNode root = buildLayout();
        if (root != null) {
            root.setBounds(x, y, width, height);
        }
    }

    /**
     * The layout of the children, built anew on every layout pass; null when the widget places its
     * children itself. By default the tree from {@link #createLayout()}.
     */
    public LayoutNode buildLayout() {
        return createLayout();
    }

    /**
     * The same as {@link #buildLayout()}; subclasses override one of them.
     */
    protected LayoutNode createLayout() {
        return buildContent();
    }

    /**
     * The same as {@link #buildLayout()}; subclasses override one of them.
     */
    public LayoutNode buildContent() {
        return null;
    }

    @Override
    protected float contentWidth() {
        LayoutNode root = buildLayout();
        return (root == null ? 0.0f : root.getPreferredWidth()) + inset * 2.0f;
    }

    @Override
    protected float contentHeight() {
        LayoutNode root = buildLayout();
        return (root == null ? 0.0f : root.getPreferredHeight()) + inset * 2.0f;
    }

    // Drawing

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        validate();
        drawChildren(ctx, parentAlpha);
    }

    protected final void drawChildren(Settings ctx, float parentAlpha) {
        for (Element child : children) {
            if (child.isVisible()) {
                child.draw(ctx, parentAlpha);
            }
        }
    }

    // State

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (Element child : children) {
            child.setEnabled(enabled);
        }
    }

    @Override
    public void detach() {
        super.detach();
        for (Element child : children) {
            child.detach();
        }
    }

    /**
     * Drops the bindings of the children to their models; they may be bound again afterwards.
     */
    public void clear() {
        for (Element child : children) {
            child.unbind();
        }
    }

    @Override
    public void reload() {
        for (Element child : children) {
            child.reload();
        }
    }

    @Override
    public void onStop() {
        for (Element child : children) {
            child.onStop();
        }
    }

    /**
     * The page showing the widget was hidden; children that are widgets hear it too.
     */
    public void onHide() {
        for (Element child : children) {
            if (child instanceof BaseWidget) {
                ((BaseWidget) child).onHide();
            }
        }
    }

    @Override
    public void release() {
        for (Element child : children) {
            child.release();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        for (Element child : children) {
            child.dispose();
        }
    }

    @Override
    public void cancelTouch() {
        super.cancelTouch();
        for (Element child : children) {
            child.cancelTouch();
        }
    }

    // Input

    /**
     * Window coordinates as the children see them; differs when the children are scrolled.
     */
    protected int toChildX(int screenX) {
        return screenX;
    }

    protected int toChildY(int screenY) {
        return screenY;
    }

    /**
     * Children first, topmost first; the widget's own handler gets the touch when no child takes
     * it.
     */
    @Override
    public boolean dispatchTouchDown(int screenX, int screenY, int pointer, int button) {
        if (!visible || !active || !hitTest(screenX, screenY)) {
            return false;
        }
        final Element[] shown = children.toArray(new Element[0]);
        for (int i = shown.length - 1; i >= 0; i--) {
            Element child = shown[i];
            if (child.touchDown(toChildX(screenX), toChildY(screenY), pointer, button)) {
                return true;
            }
        }
        return super.dispatchTouchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean dispatchTouchDragged(int screenX, int screenY, int pointer) {
        boolean handled = false;
        // A child's handler may rebuild the list, so the children of the moment are walked.
        final Element[] shown = children.toArray(new Element[0]);
        for (int i = shown.length - 1; i >= 0; i--) {
            handled |= shown[i].touchDragged(toChildX(screenX), toChildY(screenY), pointer);
        }
        return super.dispatchTouchDragged(screenX, screenY, pointer) || handled;
    }

    @Override
    public boolean dispatchTouchUp(int screenX, int screenY, int pointer, int button) {
        boolean handled = false;
        final Element[] shown = children.toArray(new Element[0]);
        for (int i = shown.length - 1; i >= 0; i--) {
            handled |= shown[i].touchUp(toChildX(screenX), toChildY(screenY), pointer, button);
        }
        return super.dispatchTouchUp(screenX, screenY, pointer, button) || handled;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        super.mouseMoved(screenX, screenY);
        for (int i = children.size() - 1; i >= 0; i--) {
            Element child = children.get(i);
            int cx = toChildX(screenX), cy = toChildY(screenY);
            if (child.isVisible() && child.contains(cx, cy) && child.mouseMoved(cx, cy)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Goes to the topmost visible child under the mouse that takes it.
     */
    @Override
    public boolean onScroll(float amountX, float amountY) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Element child = children.get(i);
            if (child.isVisible() && child.active && child.contains(mouseX, mouseY) && child.onScroll(amountX, amountY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Element child = children.get(i);
            if (child.isVisible() && child.keyDown(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Element child = children.get(i);
            if (child.isVisible() && child.keyUp(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Element child = children.get(i);
            if (child.isVisible() && child.keyTyped(character)) {
                return true;
            }
        }
        return false;
    }
}
