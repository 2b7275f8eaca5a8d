package lorviDex.touch;

import com.badlogic.gdx.Gdx;

import lorviDex.screen.MainScreen;
import lorviDex.ui.Dimens;

/**
 * Follows a drag of the first pointer over the empty part of a screen (where no element took the
 * touch). A drag from the left edge of the window to the right stands for going back.
 * <p>
 * state and lastState are the phases of the latest tracked event and of the one before: 1 a
 * drag started, 2 no drag going on, 3 a drag ended.
 */
public final class TouchTracker {

    public static final int STARTED = 1;
    public static final int IDLE = 2;
    public static final int ENDED = 3;

    /** What a drag does. */
    public interface Listener {
        /** A drag started on the empty part of the screen. */
        void onDragStart();

        /** The drag ended; true when it did something, so that the release goes nowhere else. */
        boolean onDragEnd();

        /** The touch was taken by an element, so no drag is going on. */
        void cancel();
    }

    public int state = IDLE;
    public int lastState = IDLE;
    public Listener listener;

    public TouchTracker(final MainScreen screen) {
        listener = new Listener() {
            private int startX = -1;
            private int startY;

            @Override
            public void onDragStart() {
                startX = Gdx.input.getX();
                startY = Gdx.input.getY();
            }

            @Override
            public boolean onDragEnd() {
                if (startX < 0) {
                    return false;
                }
                final int dx = Gdx.input.getX() - startX;
                final int dy = Math.abs(Gdx.input.getY() - startY);
                final float edge = 24f * Math.max(1f, Dimens.scale);
                final boolean back = startX <= edge && dx > 4 * edge && dy < dx / 2;
                startX = -1;
                if (back) {
                    screen.stage.context.onBackPressed();
                }
                return back;
            }

            @Override
            public void cancel() {
                startX = -1;
            }
        };
    }

    /**
     * Records a phase of a pointer: {@link #STARTED} when it goes down, {@link #ENDED} when it is
     * lifted. Only the first pointer makes drags, and a drag ends only after it started; the result
     * tells whether the phase was taken.
     */
    public boolean track(int pointer, int phase) {
        if (pointer != 0) {
            return false;
        }
        if (phase == ENDED && state != STARTED) {
            return false;
        }
        lastState = state;
        state = phase;
        if (phase == STARTED || phase == ENDED) {
            lastState = phase;
        }
        return true;
    }
}
