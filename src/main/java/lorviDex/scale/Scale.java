package lorviDex.scale;

/**
 * Scales of value controls: the ranges a control maps between.
 */
public final class Scale {

    private Scale() {
    }

    /** A range of values from min to max. */
    public static final class Range {
        public final float min;
        public final float max;
        /** The step of values in the range; 0 for a continuous range. */
        public final float step;

        public Range(float min, float max) {
            this(min, max, 0.0f);
        }

        public Range(float min, float max, float step) {
            this.min = min;
            this.max = max;
            this.step = step;
        }

        /** The position of a value in the range, 0 at min and 1 at max. */
        public float normalize(float value) {
            return max == min ? 0f : (value - min) / (max - min);
        }

        /** The value at a position in the range. */
        public float denormalize(float position) {
            return min + position * (max - min);
        }
    }
}
