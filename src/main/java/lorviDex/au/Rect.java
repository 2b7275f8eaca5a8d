package lorviDex.au;

/**
 * A rectangle given by its four edges, in screen coordinates with y growing downwards.
 */
public final class Rect {

    public float left;
    public float top;
    public float right;
    public float bottom;

    public Rect() {
    }

    public Rect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float width() {
        return right - left;
    }

    public float height() {
        return bottom - top;
    }

    /**
     * Left and top edges are inside, right and bottom edges are not, so adjoining rectangles never
     * both contain a point.
     */
    public boolean contains(float x, float y) {
        return x >= left && x < right && y >= top && y < bottom;
    }
}
