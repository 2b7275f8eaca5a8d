package lorviDex.feedback;

import com.badlogic.gdx.Gdx;

import lorviDex.element.Element;

/**
 * Short vibrations while a control is touched and moved, where the device can vibrate; on the
 * desktop they do nothing.
 */
public final class Haptics {
    private static final int PRESS_MS = 15;
    private static final int TICK_MS = 4;
    private static final int RELEASE_MS = 8;

    private final Element owner;

    public Haptics(final Element owner) {
        this.owner = owner;
    }

    /** The control was touched. */
    public void press() {
        this.vibrate(PRESS_MS);
    }

    /** The control moved by one step. */
    public void tick() {
        this.vibrate(TICK_MS);
    }

    /** The control was let go. */
    public void release() {
        this.vibrate(RELEASE_MS);
    }

    private void vibrate(final int milliseconds) {
        if (Gdx.input != null && this.owner.isEnabled()) {
            Gdx.input.vibrate(milliseconds);
        }
    }
}
