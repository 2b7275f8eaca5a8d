package lorviDex.drag;

import lorviDex.base.Observer;
import lorviDex.ui.ClickListener;

/**
 * Tells a click from a drag on a widget: a press followed by a release without moving farther
 * than a few points is a click and goes to the click listener; anything longer is a drag. Widgets
 * that handle the drag themselves mark its begin and end, so that {@link #isDragging} is known to
 * the containers around them.
 */
public final class DragHandler {
    /** How far (in points) a touch may move and still count as a click. */
    private static final float CLICK_SLOP = 10f;

    private final Object owner;
    private final ClickListener clickListener;
    private final Runnable onDragEnd;

    private boolean pressed;
    private boolean moved;
    private boolean dragging;
    private boolean hasStart;
    private float startX;
    private float startY;
    private int pointer;

    /** A handler whose owner handles the drag itself. */
    public DragHandler(Object owner) {
        this(null, owner, null);
    }

    /**
     * @param clickListener told of clicks, with the button or pointer of the press
     * @param owner the widget the gestures belong to
     * @param onDragEnd run when a drag (not a click) ends; may be null
     */
    public DragHandler(ClickListener clickListener, Object owner, Runnable onDragEnd) {
        this.clickListener = clickListener;
        this.owner = owner;
        this.onDragEnd = onDragEnd;
    }

    public Object getOwner() {
        return owner;
    }

    public void press(int pointer) {
        this.pointer = pointer;
        pressed = true;
        moved = false;
        hasStart = false;
    }

    public void drag(float x, float y) {
        if (!pressed) {
            return;
        }
        if (!hasStart) {
            startX = x;
            startY = y;
            hasStart = true;
            return;
        }
        float dx = x - startX;
        float dy = y - startY;
        if (!moved && dx * dx + dy * dy > CLICK_SLOP * CLICK_SLOP) {
            moved = true;
            dragging = true;
        }
    }

    public void release() {
        if (!pressed) {
            return;
        }
        pressed = false;
        if (moved) {
            end();
        } else if (clickListener != null) {
            clickListener.onClick(pointer);
        }
    }

    /** A drag handled by the owner starts. */
    public void begin() {
        dragging = true;
    }

    /** The drag ends. */
    public void end() {
        boolean wasDragging = dragging;
        dragging = false;
        if (wasDragging && onDragEnd != null) {
            onDragEnd.run();
        }
        // An owner that handles the drag itself is told that it ended.
        if (wasDragging && owner instanceof Observer) {
            ((Observer<Object>) owner).onEnd(pointer, owner);
        }
    }

    public boolean isDragging() {
        return dragging;
    }
}
