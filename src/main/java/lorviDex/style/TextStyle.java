package lorviDex.style;

/**
 * Text sizes of labels, relative to the standard text size.
 */
public enum TextStyle {
    DEFAULT(1.0f),
    SMALL(0.8f),
    LARGE(1.25f),
    HEADER(1.4f);

    public final float scale;

    TextStyle(float scale) {
        this.scale = scale;
    }

    /**
     * The style for the style number that labels are made with: 0 normal, 1 and 3 small, 2 large.
     */
    public static TextStyle of(int code) {
        switch (code) {
            case 1:
            case 3:
                return SMALL;
            case 2:
                return LARGE;
            default:
                return DEFAULT;
        }
    }
}
