package lorviDex.geometry;

/**
 * Distances from the four edges of a box to its content.
 */
public class Insets {

    public float left;
    public float top;
    public float right;
    public float bottom;

    public Insets() {
    }

    public Insets(float all) {
        this(all, all, all, all);
    }

    public Insets(float horizontal, float vertical) {
        this(horizontal, vertical, horizontal, vertical);
    }

    public Insets(float left, float top, float right, float bottom) {
        set(left, top, right, bottom);
    }

    public final Insets set(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        return this;
    }

    public final float horizontal() {
        return left + right;
    }

    public final float vertical() {
        return top + bottom;
    }
}
