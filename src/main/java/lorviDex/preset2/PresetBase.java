package lorviDex.preset2;

import lorviDex.channel6.MixerBase;

/**
 * Presets set channel widths and routing in their constructors; variant stays 0 until one does.
 */
public abstract class PresetBase extends MixerBase {

    /** Layout variant: 4 for DL16, 6 for the other presets */
    public int variant = 0;

}
