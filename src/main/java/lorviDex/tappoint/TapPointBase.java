package lorviDex.tappoint;

import lorviDex.channel6.MixerBase;
import lorviDex.playback.PolicyHost;

/**
 * Tap-point choices read off the channel layout of one mixer.
 */
public abstract class TapPointBase extends PolicyHost {
    /** The channel layout whose types are grouped. */
    protected final MixerBase source;

    protected TapPointBase(MixerBase source) {
        this.source = source;
    }
}
