package lorviDex.console;

import lorviDex.channel6.DataSource;
import lorviDex.context.ChannelContext;
import lorviDex.gldbank.EmptyLayout;
import lorviDex.ilive.ILiveRoute;
import lorviDex.lazy.LazyValue;
import lorviDex.pipeline.NodeSource;
import lorviDex.strips.ChannelStrip;

/**
 * Stand-in: the data model of an Allen and Heath iLive mix rack; it has an empty channel layout
 * and builds no strips, since the iLive network protocol and the addresses of its values are not
 * part of this build.
 */
public final class ILiveConsole extends DataSource<EmptyLayout> {

    public ILiveConsole(ILiveRoute device) {
        super(device);
    }

    @Override
    protected EmptyLayout createMixer() {
        return new EmptyLayout("ilive");
    }

    @Override
    public NodeSource createNodeSource(ChannelContext options) {
        // No strips can be built, so an offline load ends with this failure instead of an empty model.
        throw new UnsupportedOperationException("The iLive data model is not supported in this build");
    }

    @Override
    public LazyValue createStripValue(ChannelStrip strip, int tag) {
        throw new UnsupportedOperationException("The iLive data model is not supported in this build");
    }
}
