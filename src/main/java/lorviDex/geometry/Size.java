package lorviDex.geometry;

/**
 * A width and a height. In layout hints a negative value means "fill the space given" and 0 means
 * "measure from the content".
 */
public class Size {

    public float width;
    public float height;

    public Size() {
    }

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public Size(Size other) {
        this(other.width, other.height);
    }

    public final Size set(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public final Size set(Size other) {
        return set(other.width, other.height);
    }

    @Override
    public String toString() {
        return width + " x " + height;
    }
}
