package lorviDex.track;

import lorviDex.mixermodel.MixerBase;

/**
 * Stand-in: the object registry of the extended firmware lines of the mixer engines, for one
 * variant of the console's platform; how the variants name their objects is not known to this
 * build, so it names the same ones as {@link TrackCache}.
 */
public class ExtendedTrackCache extends TrackCache {
    /** The variant of the console's platform. */
    protected final int variant;

    public ExtendedTrackCache(MixerBase mixer, int variant) {
        super(mixer);
        this.variant = variant;
    }
}
