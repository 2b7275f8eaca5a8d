/*
 * A segmented range for envelope times. Its display value is the converted segment value itself,
 * so the number shown and entered is the time and not the raw position.
 */
package lorviDex.channel3;

import lorviDex.ranges.SegmentedRange;
import lorviDex.ranges.SegmentedRange.Range;
import lorviDex.format.Format;

public final class EnvelopeTimeParam extends SegmentedRange {
    public EnvelopeTimeParam(Range[] ranges, String label) {
        super(ranges);
        // label is an inherited field, and the SegmentedRange constructor takes only the ranges,
        // so the label is set afterwards.
        this.label = label;
    }

    @Override public final float toDisplay(float rawValue) {
        return toValue(rawValue);
    }

    @Override public final float fromDisplay(float displayValue) {
        return fromValue(displayValue);
    }

    @Override
    public final String formatDisplay(float value) {
        return Format.compact(toValue(value));
    }

    @Override
    public final String formatDisplayShort(float value) {
        return Format.format(toValue(value), 0, false);
    }
}
