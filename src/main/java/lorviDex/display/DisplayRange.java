package lorviDex.display;

import lorviDex.scale.SteppedScale;

/**
 * One dB segment of a stepped scale laid out on a control: the segments' steps follow each other,
 * so a segment covers the step positions from firstStep to firstStep + stepCount.
 */
public final class DisplayRange {
    public final float minDb;
    public final float maxDb;
    public final float step;
    public final int firstStep;
    public final int stepCount;

    public DisplayRange(float minDb, float maxDb, float step, int firstStep, int stepCount) {
        this.minDb = minDb;
        this.maxDb = maxDb;
        this.step = step;
        this.firstStep = firstStep;
        this.stepCount = stepCount;
    }

    /** The segments of a scale in order, each starting at the step where the one before ends. */
    public static DisplayRange[] fromScale(SteppedScale scale) {
        SteppedScale.Range[] segments = scale.getSegments();
        DisplayRange[] result = new DisplayRange[segments.length];
        int position = 0;
        for (int i = 0; i < segments.length; i++) {
            SteppedScale.Range r = segments[i];
            int count = r.stepCount();
            result[i] = new DisplayRange(r.min, r.max, r.step, position, count);
            position += count;
        }
        return result;
    }
}
