package lorviDex.bindings;

import lorviDex.channel6.ChannelDef;

/**
 * Told when the colour of the channel it follows changes.
 */
public interface ChannelListener {
    void onChannelChanged(ChannelDef def);
}
