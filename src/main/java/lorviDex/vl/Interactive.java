package lorviDex.vl;

/**
 * Takes the touches of one pointer, in coordinates relative to itself; a gesture detector drives
 * it.
 */
public interface Interactive {

    boolean touchDown(float x, float y, int pointer);

    void touchDragged(float x, float y);

    void touchUp(float x, float y, int pointer);
}
