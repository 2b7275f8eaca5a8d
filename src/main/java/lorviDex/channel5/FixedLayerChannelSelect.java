/*
 * Pins the wrapped dynamic selector to source 3: a fixed layer, layerChannel, and a binding within
 * it, layerOffset.
 */
package lorviDex.channel5;

import lorviDex.context.Context;

public final class FixedLayerChannelSelect extends ChannelSelectBase {
    public FixedLayerChannelSelect(Context context) {
        super("fixedLayerCh", context);
    }

    @Override
    protected final void bindParam() {
        channelSelect.channelSource = 3;
    }
}
