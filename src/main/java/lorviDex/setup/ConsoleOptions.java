package lorviDex.setup;

import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;

/**
 * Channel layout of a console with flexi aux mixes: the mixes whose strips carry a flexi aux
 * switch, and the main outputs.
 */
public abstract class ConsoleOptions extends MixerBase {
    /** The aux mixes; each strip has a "busCfg.flexiAux" switch. */
    public final Channel pre = this.mix;
    /** The main outputs; sends to them always count as bus sends. */
    public final Channel mainChannels = this.main;
}
