package lorviDex.curve;

/**
 * The handles of a curve drawn on a graph: points a user can drag to shape the curve.
 */
public final class CurveShape {

    private CurveShape() {
    }

    /** A handle of the curve, in the graph's own units. */
    public static final class CurvePoint {
        public float x;
        public float y;

        public CurvePoint() {
        }

        public CurvePoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public void set(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
}
