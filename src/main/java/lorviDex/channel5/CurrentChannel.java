/*
 * Selects the current channel by setting the shared channel selector's source to 0.
 */
package lorviDex.channel5;

import lorviDex.context.Context;

public final class CurrentChannel extends ChannelSelectBase {
    public CurrentChannel(Context ctx) {
        super("currentChannel", ctx);
    }

    @Override protected final void bindParam() {
        channelSelect.channelSource = 0;
    }
}
