package lorviDex.comp;

import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.compressor.CompressorModule;

/**
 * The compressor section of a channel-strip effect, its values from the given slot on.
 */
public abstract class Compressor extends CompressorModule {
    public Compressor(BaseChannelStrip strip, int firstSlot) {
        super(strip, firstSlot);
    }
}
