package lorviDex.strips;

import lorviDex.param.Parameter;

/**
 * The mute of a strip whose mute is a section of its own (a DCA's, for one).
 */
public final class MuteSection {
    /** On while the strip is muted. */
    public final Parameter<Boolean> muted;

    public MuteSection(final Parameter<Boolean> muted) {
        this.muted = muted;
    }
}
