package lorviDex.plug;

import lorviDex.format.Format;
import lorviDex.id.RangeParam;

import java.util.ArrayList;
import java.util.List;

/**
 * A marked point of a fader or knob scale: its normalized position and its label.
 */
public final class CurvePoint {
    public final float position;
    public final String label;

    public CurvePoint(final float position, final String label) {
        this.position = position;
        this.label = label;
    }

    /** Marks for a fader level: the bottom, then -60, -30, -20, -10, -5, 0, +5 and +10 dB where in range. */
    public static CurvePoint[] forLevel(final RangeParam level) {
        final List<CurvePoint> points = new ArrayList<>();
        points.add(new CurvePoint(0f, "-\u221e"));
        addAll(points, level, -60f, -30f, -20f, -10f, -5f, 0f, 5f, 10f);
        return points.toArray(new CurvePoint[0]);
    }

    /** Marks for a gain: both ends, the middle and the quarter points of the range. */
    public static CurvePoint[] forGain(final RangeParam gain) {
        final List<CurvePoint> points = new ArrayList<>();
        final float span = gain.max - gain.min;
        addAll(points, gain, gain.min, gain.min + span / 4f, gain.min + span / 2f, gain.max - span / 4f, gain.max);
        return points.toArray(new CurvePoint[0]);
    }

    private static void addAll(final List<CurvePoint> points, final RangeParam range, final float... values) {
        for (final float value : values) {
            if (value < range.min || value > range.max) {
                continue;
            }
            final String text = Format.format(value, 0, true);
            points.add(new CurvePoint(range.valueToNormalized(value), text));
        }
    }
}
