package lorviDex.gate;

import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.compressor.CompressorModule;

/**
 * The dynamics section of a channel-strip effect whose values start at the effect's first slot.
 */
public abstract class GateCompressor extends CompressorModule {
    public GateCompressor(BaseChannelStrip strip) {
        super(strip, 0);
    }
}
