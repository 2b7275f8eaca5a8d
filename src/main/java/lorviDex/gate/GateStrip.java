package lorviDex.gate;

import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.compressor.CompressorModule;

/**
 * A gate-type section (gate, warmth) of a channel-strip effect; its values start at the first slot.
 */
public abstract class GateStrip extends CompressorModule {
    public GateStrip(BaseChannelStrip strip) {
        super(strip, 0);
    }
}
