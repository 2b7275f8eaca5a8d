/*
 * A segmented ratio range whose display, long or short, is always the "N:1" text built from the
 * converted ratio.
 */
package lorviDex.channel3;

import lorviDex.ranges.SegmentedRange;
import lorviDex.ranges.SegmentedRange.Range;
import lorviDex.format.Format;

public final class RatioParam extends SegmentedRange {
    public RatioParam(Range[] ranges, String label) {
        super(ranges);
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
        return formatDisplayShort(value);
    }

    @Override
    public final String formatDisplayShort(float value) {
        // Ratios of 100 or more show as Inf:1, so the top of the 20–100 segment in
        // SourceModule.createRatio reads Inf:1. Below 2 the ratio is formatted with precision 2,
        // and from 2 upward with precision 1.
        float ratio;
        if ((ratio = toValue(value)) >= 100) {
            return "Inf:1";
        } else if (ratio < 2) {
            return Format.format(ratio, 2, false) + ":1";
        }
        return Format.format(ratio, 1, false) + ":1";
    }
}
