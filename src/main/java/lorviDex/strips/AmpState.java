package lorviDex.strips;

import lorviDex.param.Parameter;

/**
 * The output stage of a strip, for families that keep it apart from the fader: its gain and its
 * mute.
 */
public final class AmpState {
    public Parameter<Float> gain;
    public Parameter<Boolean> mute;

    /** The mute of the output stage. */
    public Parameter<Boolean> muteState() {
        return this.mute;
    }
}
