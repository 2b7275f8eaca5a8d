package lorviDex.band;

/**
 * The area an EQ curve is drawn in: a frequency axis across and a level axis up. The axes map a
 * frequency in Hz or a level in dB to a position from 0 to 1; band handles are placed with them.
 */
public class Viewport {
    private final Axis frequencyAxis;
    private final Axis levelAxis;

    public Viewport(Axis frequencyAxis, Axis levelAxis) {
        this.frequencyAxis = frequencyAxis;
        this.levelAxis = levelAxis;
    }

    /** 20 Hz to 20 kHz across, -15 to +15 dB up. */
    public static Viewport standard() {
        return new Viewport(Axis.logarithmic(20f, 20000f), Axis.linear(-15f, 15f));
    }

    public final Axis getFrequencyAxis() {
        return this.frequencyAxis;
    }

    public final Axis getLevelAxis() {
        return this.levelAxis;
    }

    /** One axis of the view, linear or logarithmic between two values. */
    public static final class Axis {
        public final float min;
        public final float max;
        public final boolean logarithmic;

        private Axis(float min, float max, boolean logarithmic) {
            this.min = min;
            this.max = max;
            this.logarithmic = logarithmic;
        }

        public static Axis linear(float min, float max) {
            return new Axis(min, max, false);
        }

        /** A logarithmic axis; both ends must be above zero. */
        public static Axis logarithmic(float min, float max) {
            return new Axis(min, max, true);
        }

        /** The position of a value, 0 at min and 1 at max; values outside give positions outside. */
        public float map(float value) {
            if (this.logarithmic) {
                final float v = Math.max(value, Float.MIN_NORMAL);
                return (float) (Math.log(v / this.min) / Math.log(this.max / this.min));
            }
            return this.max != this.min ? (value - this.min) / (this.max - this.min) : 0f;
        }

        /** The value at a position. */
        public float valueAt(float position) {
            if (this.logarithmic) {
                return (float) (this.min * Math.pow(this.max / this.min, position));
            }
            return this.min + position * (this.max - this.min);
        }
    }
}
