/*
 * Selects the bus-master channel by setting the shared channel selector's source to 1.
 */
package lorviDex.channel5;

import lorviDex.context.Context;

public final class BusMasterChannel extends ChannelSelectBase {
    public BusMasterChannel(Context ctx) {
        super("busMasterCh", ctx);
    }

    @Override protected final void bindParam() {
        channelSelect.channelSource = 1;
    }
}
