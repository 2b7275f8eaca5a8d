package lorviDex.tribemixer;

import lorviDex.channels4.ChannelStripFactory;
import lorviDex.console.ConsoleRequestHandler;
import lorviDex.context.ChannelContext;
import lorviDex.control.ControlRegistry;
import lorviDex.device2.Device;
import lorviDex.lazy.FixedValue;
import lorviDex.lazy.LazyValue;
import lorviDex.model.MixerModel;
import lorviDex.pipeline.NodeSource;
import lorviDex.routing.RoutingSpec;
import lorviDex.strips.ChannelStrip;
import lorviDex.tribeconsole.OscRanges;

/**
 * The data of a mixer of the UDP 10024 family: its layout, the strips the channels4 builders make
 * under the OSC addresses of each channel, and the value ranges. Its registry is the request
 * handler the console session syncs and sends through, so the values the strips register are the
 * ones the session requests and the edits go out as OSC messages.
 */
public final class MixerData extends MixerModel<MixerLayout> {

    public MixerData(Device device) {
        super(device);
    }

    @Override
    protected ControlRegistry createRegistry() {
        return new ConsoleRequestHandler();
    }

    @Override
    protected MixerLayout createMixer() {
        return new MixerLayout(device.getName());
    }

    @Override
    public NodeSource createNodeSource(ChannelContext options) {
        return new ChannelStripFactory(this, options);
    }

    @Override
    public LazyValue createStripValue(ChannelStrip strip, int tag) {
        return new FixedValue(strip);
    }

    @Override
    public RoutingSpec createRoutingSpec() {
        return new OscRanges(this);
    }
}
