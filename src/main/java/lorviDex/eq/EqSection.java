package lorviDex.eq;

import lorviDex.channelstrip.BaseChannelStrip;

/**
 * The EQ section of a channel-strip effect without contexts of its own.
 */
public class EqSection extends EqModule {
    public EqSection(BaseChannelStrip strip, int firstSlot) {
        super(strip, firstSlot);
    }
}
