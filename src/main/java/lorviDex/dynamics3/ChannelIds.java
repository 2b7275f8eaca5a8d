/*
 * Fixes the primary, secondary and tertiary slot ids at 4096, 4097 and 4098.
 */
package lorviDex.dynamics3;

import lorviDex.ha.SlotIdBase;

public final class ChannelIds extends SlotIdBase {

    @Override
    public int getPrimaryId() {return 4096;}

    @Override
    public int getSecondaryId() {return 4097;}

    @Override
    public int getTertiaryId() {return 4098;}
}
