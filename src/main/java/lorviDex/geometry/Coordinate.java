package lorviDex.geometry;

/**
 * A mutable pair of float values: a position or a size.
 */
public class Coordinate {

    public float x;
    public float y;

    public Coordinate() {
    }

    public Coordinate(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Coordinate(Coordinate other) {
        this(other.x, other.y);
    }

    public final Coordinate set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public final Coordinate set(Coordinate other) {
        return set(other.x, other.y);
    }

    public final boolean matches(Coordinate other) {
        return other != null && other.x == x && other.y == y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Coordinate && matches((Coordinate) o);
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
