package lorviDex.gate;

import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.compressor.CompressorModule;

/**
 * The gate section of a channel-strip effect; its values start at the effect's first slot.
 */
public abstract class Gate extends CompressorModule {
    public Gate(BaseChannelStrip strip) {
        super(strip, 0);
    }
}
