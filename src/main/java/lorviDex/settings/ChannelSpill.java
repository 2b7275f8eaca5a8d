/*
 * Channel-spill options: an on switch, an int placement defaulting to 0, and includeMain.
 */
package lorviDex.settings;

import lorviDex.dson.DsonKey;

public final class ChannelSpill {

    @DsonKey(name = "enabled")
    public boolean enabled;

    @DsonKey(name = "placement")
    public int placement = 0;

    @DsonKey(name = "includeMain")
    public boolean includeMain;

}
