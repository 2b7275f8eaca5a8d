package lorviDex.wingmix;

import lorviDex.channelmodule.ChannelModuleFactory;
import lorviDex.context.ChannelContext;
import lorviDex.device2.Device;
import lorviDex.lazy.LazyValue;
import lorviDex.model.MixerModel;
import lorviDex.pipeline.NodeSource;
import lorviDex.render.BasicStripValue;
import lorviDex.routing.RoutingSpec;
import lorviDex.strips.ChannelStrip;

/**
 * The mixer model of a Behringer WING: the {@link WingDevice} layout, whose strips the channel
 * modules (channelmodule.ChannelModule) build from the console's node paths.
 */
public final class WingModel extends MixerModel<WingDevice> {

    public WingModel(Device device) {
        super(device);
    }

    @Override
    protected WingDevice createMixer() {
        return new WingDevice(device);
    }

    @Override
    public NodeSource createNodeSource(ChannelContext options) {
        return new ChannelModuleFactory(this, options);
    }

    @Override
    public RoutingSpec createRoutingSpec() {
        return new WingRanges(this);
    }

    /** The preamp of a WING strip is not part of the strip, so its mic values are the defaults. */
    @Override
    public LazyValue createStripValue(ChannelStrip strip, int tag) {
        return new BasicStripValue(strip);
    }
}
