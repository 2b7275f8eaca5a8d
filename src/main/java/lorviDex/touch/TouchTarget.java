package lorviDex.touch;

/**
 * Something that follows one pointer: pressed, dragged and released.
 */
public interface TouchTarget {

    /** True when the target takes the touch. */
    boolean touchDown(float x, float y, int pointer);

    void touchDragged(float x, float y);

    void touchUp(float x, float y, int pointer);
}
