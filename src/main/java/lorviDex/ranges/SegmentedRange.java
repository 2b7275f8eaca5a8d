package lorviDex.ranges;

import lorviDex.convert.Context;
import lorviDex.format.Format;

/**
 * Value context made of linear segments with their own step size: the normalized position runs
 * over all steps of all segments in turn, so fine steps and coarse steps share one control.
 */
public class SegmentedRange extends Context {
    /** One linear segment from from to to in steps of step. */
    public static class Range {
        public final float from;
        public final float to;
        public final float step;

        public Range(float from, float to, float step) {
            this.from = from;
            this.to = to;
            this.step = step;
        }

        /** A segment split into the given number of equal steps. */
        public static Range withSteps(float from, float to, int steps) {
            return new Range(from, to, steps > 0 ? (to - from) / steps : 0f);
        }

        public int steps() {
            return step != 0 ? Math.round((to - from) / step) : 0;
        }
    }

    protected final Range[] ranges;
    private final int totalSteps;
    protected final String unit;
    protected final int decimals;
    public String label;

    public SegmentedRange(Range[] ranges) {
        this(ranges, "", 1, null);
    }

    public SegmentedRange(Range[] ranges, String label) {
        this(ranges, "", 1, label);
    }

    public SegmentedRange(Range[] ranges, String unit, int decimals, String label) {
        super(1f / Math.max(1, totalSteps(ranges)));
        this.ranges = ranges;
        this.totalSteps = totalSteps(ranges);
        this.unit = unit == null ? "" : unit;
        this.decimals = decimals;
        this.label = label;
    }

    private static int totalSteps(Range[] ranges) {
        int n = 0;
        for (Range r : ranges) n += r.steps();
        return n;
    }

    /** The number shown at a normalized position, walking the segments step by step. */
    protected final float segmentValue(float normalized) {
        if (ranges.length == 0) return 0f;
        float pos = Math.max(0f, Math.min(1f, normalized)) * totalSteps;
        for (Range r : ranges) {
            int n = r.steps();
            if (pos <= n) return r.from + pos * r.step;
            pos -= n;
        }
        return ranges[ranges.length - 1].to;
    }

    /** The normalized position of a shown number; numbers between segments go to the nearer end. */
    protected final float segmentPosition(float value) {
        if (ranges.length == 0 || totalSteps == 0) return 0f;
        int before = 0;
        for (Range r : ranges) {
            int n = r.steps();
            float lo = Math.min(r.from, r.to);
            float hi = Math.max(r.from, r.to);
            if (value < lo) return (float) before / totalSteps;
            if (value <= hi) {
                float within = r.step != 0 ? (value - r.from) / r.step : 0f;
                return (before + within) / totalSteps;
            }
            before += n;
        }
        return 1f;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public String getUnit() {
        return unit.trim();
    }

    @Override
    public float toValue(float normalized) {
        return segmentValue(normalized);
    }

    @Override
    public float fromValue(float value) {
        return segmentPosition(value);
    }

    @Override
    public float toDisplay(float normalized) {
        return segmentValue(normalized);
    }

    @Override
    public float fromDisplay(float display) {
        return segmentPosition(display);
    }

    @Override
    public String formatDisplay(float normalized) {
        return formatDisplayShort(normalized) + unit;
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return Format.format(toDisplay(normalized), decimals, false);
    }
}
