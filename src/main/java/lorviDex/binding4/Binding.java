package lorviDex.binding4;

import lorviDex.project.SampleLocation;
import lorviDex.strips.ChannelStrip;

/**
 * One fader of a layer: the layout location it stands for, the mix it controls (-1 for the
 * channel's own fader) and the strip found at that location now (null when the current layout has
 * none there).
 */
public final class Binding {
    public final SampleLocation location;
    public final int mix;
    public ChannelStrip target;

    public Binding(SampleLocation location, int mix, ChannelStrip target) {
        this.location = location;
        this.mix = mix;
        this.target = target;
    }

    public boolean isBound() {
        return target != null;
    }

    /** The index of the bound strip among all strips, or -99 when nothing is bound. */
    public int currentIndex() {
        if (target == null || target.target == null) {
            return -99;
        }
        return target.target.index;
    }
}
