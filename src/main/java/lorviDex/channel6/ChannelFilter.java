/*
 * Decides per channel strip whether it is included; true keeps it.
 */
package lorviDex.channel6;

import lorviDex.strips.ChannelStrip;

public interface ChannelFilter
{
    boolean includeChannel(final ChannelStrip channelStrip);
}
