package lorviDex.widget;

/**
 * Receives the touches of a {@link Widget} in window coordinates before its children do.
 */
public interface TouchHandler {

    void onTouchDown(int screenX, int screenY, int pointer, int button);

    void onTouchDragged(int screenX, int screenY, int pointer);

    void onTouchUp(int screenX, int screenY, int pointer, int button);
}
