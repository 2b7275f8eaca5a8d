package lorviDex.eq;

import lorviDex.channelstrip.BaseChannelStrip;

/**
 * The multi-band EQ section of a mastering effect.
 */
public class MultiBandEq extends EqModule {
    /** The second layout flag of the EQ. */
    public final boolean secondVariant;

    public MultiBandEq(BaseChannelStrip strip, boolean variant, boolean secondVariant, int firstSlot) {
        super(strip, variant, null, firstSlot);
        this.secondVariant = secondVariant;
    }
}
