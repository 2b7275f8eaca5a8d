package lorviDex.touch;

import lorviDex.element.Element;
import lorviDex.ui.ClickListener;
import lorviDex.ui.LongClickListener;

/**
 * Turns the press, drag and release of a touch on an element into clicks: a release inside the
 * element is a click, a press held longer than {@link #LONG_PRESS_MS} is a long click when there
 * is a long click listener. Coordinates are relative to the element.
 */
public class ClickTracker {

    public static final long LONG_PRESS_MS = 500L;

    private final Element owner;
    private final ClickListener clickListener;
    private final LongClickListener longClickListener;
    /** Passed to the listeners. */
    public int id;
    private boolean pressed;
    private long pressTime;

    /**
     * @param longClickListener may be null
     */
    public ClickTracker(Element owner, ClickListener clickListener, LongClickListener longClickListener) {
        this.owner = owner;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    public void press() {
        pressed = true;
        pressTime = System.currentTimeMillis();
    }

    public void drag(float x, float y) {
        if (pressed && (x < 0 || y < 0 || x >= owner.width || y >= owner.height)) {
            pressed = false;
        }
    }

    public void release() {
        if (!pressed) {
            return;
        }
        pressed = false;
        if (longClickListener != null && System.currentTimeMillis() - pressTime >= LONG_PRESS_MS) {
            longClickListener.onLongClick(id);
        } else if (clickListener != null) {
            clickListener.onClick(id);
        }
    }

    public void cancel() {
        pressed = false;
    }

    public boolean isPressed() {
        return pressed;
    }
}
