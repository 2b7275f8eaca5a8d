package lorviDex.eq;

import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.effect.EffectHost;

/**
 * The EQ section of a bus-type channel-strip effect.
 */
public class EqStrip extends EqModule {
    public EqStrip(BaseChannelStrip strip, boolean variant, EffectHost.Specs specs, int firstSlot) {
        super(strip, variant, specs, firstSlot);
    }
}
