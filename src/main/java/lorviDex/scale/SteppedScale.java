package lorviDex.scale;

import lorviDex.display.DisplayRange;

/**
 * A scale of linear gain values shown in dB whose step size depends on where the value lies: it is
 * made of dB segments, each with its own step.
 */
public abstract class SteppedScale {

    /** A dB segment from min to max in steps of step. */
    public static final class Range {
        public final float min;
        public final float max;
        public final float step;

        public Range(float min, float max, float step) {
            this.min = min;
            this.max = max;
            this.step = step;
        }

        /** The number of steps from min to max. */
        public int stepCount() {
            return step > 0 ? Math.round((max - min) / step) : 0;
        }
    }

    private final Range[] segments;

    protected SteppedScale(Range[] segments) {
        this.segments = segments;
    }

    /** The dB segments, lowest first. */
    public final Range[] getSegments() {
        return segments;
    }

    /** The segments as laid out for display. */
    public abstract DisplayRange[] getRanges();

    /** The linear value of an index. */
    public abstract float indexToValue(float index);

    /** The index of a linear value. */
    public abstract float valueToIndex(float value);

    /** The linear value as text. */
    public abstract String formatValue(float value);

    /** The linear value as text without special cases. */
    public abstract String formatPlainValue(float value);

    public abstract String getLabel();

    /** The linear gain of a dB value. */
    public final float fromDb(float db) {
        return (float) Math.pow(10.0, db / 20.0);
    }

    /** The dB value of a linear gain. */
    public final float toDb(float value) {
        return (float) (20.0 * Math.log10(value));
    }
}
