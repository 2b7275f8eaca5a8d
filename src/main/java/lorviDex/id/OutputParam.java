package lorviDex.id;

import lorviDex.ranges.FloatRange;

/**
 * Stand-in: the output scale of this console, whose range the code does not hold;
 * shows the position in percent instead.
 */
public final class OutputParam extends FloatRange {

    public OutputParam() {
        super(0, 100, 1, "%", "Output", 0);
    }
}
