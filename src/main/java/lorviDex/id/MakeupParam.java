package lorviDex.id;

import lorviDex.ranges.FloatRange;

/**
 * Stand-in: the make-up gain scale of this console, whose range the code does not hold;
 * shows the position in percent instead.
 */
public final class MakeupParam extends FloatRange {
    /** The number the spec builds a variant with (170 for the alternative make-up; 0 otherwise). */
    public final int variant;

    public MakeupParam() {
        this(0);
    }

    public MakeupParam(int variant) {
        super(0, 100, 1, "%", "Makeup", 0);
        this.variant = variant;
    }
}
