package lorviDex.id;

import lorviDex.ranges.FloatRange;

/**
 * Stand-in: the side chain source of this console in the given mode, whose sources the code does not hold;
 * shows the position in percent instead.
 */
public final class SidechainParam extends FloatRange {

    public final Settings settings;

    public SidechainParam(Settings settings) {
        super(0, 100, 1, "%", "Sidechain", 0);
        this.settings = settings;
    }
}
