package lorviDex.id;

import lorviDex.ranges.FloatRange;

/**
 * Stand-in: the compressor scale of this console, whose range the code does not hold;
 * shows the position in percent instead.
 */
public final class CompressorParam extends FloatRange {

    public CompressorParam() {
        super(0, 100, 1, "%", "Compressor", 0);
    }
}
