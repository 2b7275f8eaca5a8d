package lorviDex.gate;

import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.compressor.CompressorModule;

/**
 * The output level section of a channel-strip effect, its values from the given slot on.
 */
public abstract class GateLevel extends CompressorModule {
    public GateLevel(BaseChannelStrip strip, int firstSlot) {
        super(strip, firstSlot);
    }
}
