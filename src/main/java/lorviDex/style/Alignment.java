package lorviDex.style;

/**
 * Horizontal text alignment of labels.
 */
public final class Alignment {

    public static final int CENTER = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    private Alignment() {
    }

    /**
     * The matching libGDX {@link com.badlogic.gdx.utils.Align} value.
     */
    public static int toGdx(int alignment) {
        switch (alignment) {
            case LEFT:
                return com.badlogic.gdx.utils.Align.left;
            case RIGHT:
                return com.badlogic.gdx.utils.Align.right;
            default:
                return com.badlogic.gdx.utils.Align.center;
        }
    }
}
