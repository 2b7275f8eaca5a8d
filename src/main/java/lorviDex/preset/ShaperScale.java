package lorviDex.preset;

import lorviDex.scale.Mixer;

/**
 * The scale of a shaper's curve display.
 */
public interface ShaperScale extends Mixer
{
}
