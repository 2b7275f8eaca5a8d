package lorviDex.id;

import lorviDex.ranges.FloatRange;

/**
 * Stand-in: the compressor ratio (slope) scale of this console, whose range the code does not hold;
 * shows the position in percent instead.
 */
public final class SlopeParam extends FloatRange {

    public SlopeParam() {
        super(0, 100, 1, "%", "Ratio", 0);
    }
}
