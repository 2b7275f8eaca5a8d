package lorviDex.bounds;

/**
 * Value bounds of effect parameters.
 */
public final class Bounds {
    private Bounds() {
    }

    /** A range from min to max in steps of step. */
    public static class Range {
        public final float min;
        public final float max;
        public final float step;

        public Range(float min, float max, float step) {
            this.min = min;
            this.max = max;
            this.step = step;
        }
    }
}
