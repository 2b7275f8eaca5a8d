package lorviDex.handle;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * What dragging the handles of a box in the layout editor does.
 */
public final class HandleModes {
    /** Edges and corners resize the box, the middle moves it. */
    public static final int SIZE_AND_MOVE = 0;
    /** Only resizing: edges and corners resize, the middle does nothing. */
    public static final int RESIZE = 1;
    /** Only moving: the whole box moves it. */
    public static final int MOVE = 2;

    private HandleModes() {
    }

    /** An int that holds one of the modes above. */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface SnapMode {
    }
}
