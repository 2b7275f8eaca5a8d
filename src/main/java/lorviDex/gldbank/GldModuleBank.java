package lorviDex.gldbank;

import lorviDex.channel6.DataSource;
import lorviDex.context.ChannelContext;
import lorviDex.gld.GldEffect;
import lorviDex.lazy.LazyValue;
import lorviDex.pipeline.NodeSource;
import lorviDex.strips.ChannelStrip;

/**
 * Stand-in: the data model of an Allen and Heath GLD console; it has an empty channel layout and
 * builds no strips, since the GLD network protocol and the addresses of its values are not part of
 * this build.
 */
public final class GldModuleBank extends DataSource<EmptyLayout> {

    public GldModuleBank(GldEffect device) {
        super(device);
    }

    @Override
    protected EmptyLayout createMixer() {
        return new EmptyLayout("gld");
    }

    @Override
    public NodeSource createNodeSource(ChannelContext options) {
        return () -> new ChannelStrip[0];
    }

    @Override
    public LazyValue createStripValue(ChannelStrip strip, int tag) {
        throw new UnsupportedOperationException("The GLD data model is not supported in this build");
    }
}
