package lorviDex.track;

import lorviDex.mixermodel.MixerBase;

/**
 * Stand-in: the object registry of the final firmware line of the mixer engines; how it differs
 * from the extended lines' registry is not known to this build, so it names the same objects.
 */
public final class FinalTrackCache extends ExtendedTrackCache {
    public FinalTrackCache(MixerBase mixer, int variant) {
        super(mixer, variant);
    }
}
