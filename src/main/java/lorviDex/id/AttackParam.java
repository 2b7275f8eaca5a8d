package lorviDex.id;

import lorviDex.ranges.FloatRange;

/**
 * Stand-in: the compressor attack time scale of this console, whose range the code does not hold;
 * shows the position in percent instead.
 */
public final class AttackParam extends FloatRange {

    public AttackParam() {
        super(0, 100, 1, "%", "Attack", 0);
    }
}
