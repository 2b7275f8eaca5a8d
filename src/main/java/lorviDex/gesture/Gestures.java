package lorviDex.gesture;

import lorviDex.controls.ButtonWidget;
import lorviDex.element.Element;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;

/**
 * Tells a click from a long press on an element: a press released within
 * {@link ButtonWidget#LONG_PRESS_MS} is a click, a longer one a long click when there is a listener
 * for it (else a click too). Moving by a unit or more, or cancelling, makes the press neither.
 */
public final class Gestures {
    private final Element owner;
    private final ClickListener clickListener;
    private final ClickListener longClickListener;
    private long pressTime;
    private boolean pressed;
    private float originX = Float.NaN, originY = Float.NaN;

    /**
     * @param owner             the element pressed
     * @param clickListener     told of clicks; may be null
     * @param longClickListener told of long clicks; null when long presses count as clicks
     */
    public Gestures(Element owner, ClickListener clickListener, ClickListener longClickListener) {
        this.owner = owner;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    /** A press starts. */
    public void begin() {
        pressed = true;
        pressTime = System.currentTimeMillis();
        originX = originY = Float.NaN;
    }

    /** The same as {@link #begin()}. */
    public void start() {
        begin();
    }

    /** The same as {@link #begin()}; the pointer does not matter. */
    public void press(int pointer) {
        begin();
    }

    /** The same as {@link #move}. */
    public void drag(float x, float y) {
        move(x, y);
    }

    /** The pointer moved; far enough from where it first moved, the press is no click. */
    public void move(float x, float y) {
        if (!pressed) {
            return;
        }
        if (Float.isNaN(originX)) {
            originX = x;
            originY = y;
            return;
        }
        if (Math.abs(x - originX) >= Dimens.unit || Math.abs(y - originY) >= Dimens.unit) {
            cancel();
        }
    }

    /** The press ends: a click or a long click unless it was cancelled. */
    public void end() {
        if (!pressed) {
            return;
        }
        pressed = false;
        if (owner != null && !owner.isVisible()) {
            return;
        }
        boolean longPress = System.currentTimeMillis() - pressTime >= ButtonWidget.LONG_PRESS_MS;
        if (longPress && longClickListener != null) {
            longClickListener.onLongClick(0);
        } else if (clickListener != null) {
            clickListener.onClick(0);
        }
    }

    /** The same as {@link #end()}. */
    public void release() {
        end();
    }

    /** The press is neither a click nor a long click. */
    public void cancel() {
        pressed = false;
    }
}
