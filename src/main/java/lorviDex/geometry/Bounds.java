package lorviDex.geometry;

/**
 * A rectangle given by its top-left corner and its size, in screen coordinates with y growing
 * downwards.
 */
public class Bounds {

    public float x;
    public float y;
    public float width;
    public float height;

    public Bounds() {
    }

    public Bounds(float x, float y, float width, float height) {
        set(x, y, width, height);
    }

    public Bounds(Bounds other) {
        this(other.x, other.y, other.width, other.height);
    }

    public final Bounds set(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public final Bounds set(Bounds other) {
        return set(other.x, other.y, other.width, other.height);
    }

    public final float right() {
        return x + width;
    }

    public final float bottom() {
        return y + height;
    }

    /**
     * Edges count as inside.
     */
    public final boolean contains(float px, float py) {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    /**
     * Whether the point lies within the given distance of this rectangle.
     */
    public final boolean isNear(float px, float py, float distance) {
        return px >= x - distance && px <= x + width + distance && py >= y - distance && py <= y + height + distance;
    }

    public final boolean overlaps(Bounds o) {
        return x < o.x + o.width && o.x < x + width && y < o.y + o.height && o.y < y + height;
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + width + " x " + height + "]";
    }
}
