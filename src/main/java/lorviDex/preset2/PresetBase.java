package lorviDex.preset2;

import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;

/**
 * Presets set channel widths and routing in their constructors; variant stays 0 until one does.
 */
public abstract class PresetBase extends MixerBase {

    /** Layout variant: 4 for DL16, 6 for the other presets */
    public int variant = 0;

    /** The send destinations of the layout sections: mixes, groups, FX sends and matrices. */
    public final Channel primaryChannels = mix, auxChannels = group, fxChannels = fxSend, sendChannels = matrix;

}
