package lorviDex.touch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import lorviDex.screen.MainScreen;
import org.dranevik.touchbase.TouchBaseEvent;

/**
 * Hands the touches of the UPDD touch driver (macOS) to the window's main screen, on the app
 * thread, as the first pointer. The event type codes of the driver's native library are not known
 * to this build, so the type is not read: a touch is down while its pressure is above zero, moves
 * while it stays so, and is lifted when the pressure falls to zero. The position is taken as given.
 */
public final class TouchBaseListener implements TouchBaseEvent {

    private final MainScreen screen;
    /** Whether the touch is down; read and written on the app thread only. */
    private boolean down;

    public TouchBaseListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onTouchEvent(int x, int y, int type, int pressure) {
        Gdx.app.postRunnable(() -> {
            if (pressure > 0 && !down) {
                down = true;
                screen.touchDown(x, y, 0, Input.Buttons.LEFT);
            } else if (pressure > 0) {
                screen.touchDragged(x, y, 0);
            } else if (down) {
                down = false;
                screen.touchUp(x, y, 0, Input.Buttons.LEFT);
            }
        });
    }
}
