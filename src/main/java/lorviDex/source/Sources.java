package lorviDex.source;

import lorviDex.meters.Meter;

/**
 * The meter sources a fader's overlays can follow beside the meter of its own mixer.
 */
public final class Sources {
    private Sources() {
    }

    /**
     * The primary source, which the upper overlay of a fader follows. Which meter block that is is
     * not known to this build (README, "Stand-ins"), so it is none.
     */
    public static Meter primary;
}
