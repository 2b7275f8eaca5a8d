package lorviDex.scale;

import lorviDex.convert.Context;

/**
 * A mark on the scale of a control: where it sits (0 to 1 along the control) and its text.
 */
public final class ScaleMark {
    public final float position;
    public final String label;

    public ScaleMark(float position, String label) {
        this.position = position;
        this.label = label;
    }

    /** Five marks spread evenly over the range: both ends, the middle and the quarters. */
    public static ScaleMark[] defaultsFor(Context range) {
        final ScaleMark[] marks = new ScaleMark[5];
        for (int i = 0; i < marks.length; i++) {
            final float position = i / 4f;
            marks[i] = new ScaleMark(position, range.formatDisplayShort(position));
        }
        return marks;
    }
}
