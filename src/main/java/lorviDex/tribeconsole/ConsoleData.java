package lorviDex.tribeconsole;

import lorviDex.channel6.MixerBase;
import lorviDex.console.ConsoleRequestHandler;
import lorviDex.context.ChannelContext;
import lorviDex.control.ControlRegistry;
import lorviDex.device2.Device;
import lorviDex.effects.EffectBank;
import lorviDex.fxbank.FxBank;
import lorviDex.host.MixerHost;
import lorviDex.lazy.FixedValue;
import lorviDex.lazy.LazyValue;
import lorviDex.options.OptionSource;
import lorviDex.outputs.OutputSources;
import lorviDex.pipeline.NodeSource;
import lorviDex.routing.RoutingSpec;
import lorviDex.routing13.UserRouting;
import lorviDex.strips.ChannelStrip;

/**
 * The data of a console of the UDP 10023 family: its layout, the strips {@link ConsoleStrips}
 * builds under the OSC addresses of each channel, the value ranges, the eight FX racks under
 * "/fx" and the input and output routing. Its registry is the request handler the console session syncs and sends through, so the
 * values the strips register are the ones the session requests and the edits go out as OSC
 * messages.
 */
public final class ConsoleData extends MixerHost {

    /** The block and user routing, whose source choices the input routing pages offer. */
    private UserRouting routing;

    public ConsoleData(Device device) {
        super(device);
    }

    @Override
    protected ControlRegistry createRegistry() {
        return new ConsoleRequestHandler();
    }

    @Override
    protected MixerBase createMixer() {
        return new ConsoleLayout(device.getName());
    }

    /**
     * The sends of the strips: inputs and returns send to the 16 buses (/ch/01/mix/01 to 16),
     * buses and mains to the 6 matrices (/bus/01/mix/01 to 06).
     */
    @Override
    public void initChannels(ChannelContext options) {
        options.fxSends.count = mixer.mix.width;
        options.fxSends.offset = mixer.mix.start;
        options.mixSends.count = mixer.matrix.width;
        options.mixSends.offset = mixer.matrix.start;
    }

    /**
     * Beside the strips the routing of the console: the block and user routing ("routing") and the
     * output banks under "/outputs" ("outRouting"), as the routing pages look them up.
     */
    @Override
    public void load(ChannelContext options) {
        super.load(options);
        routing = new UserRouting(this, registry);
        routing.initRouting(this);
        root.attach(routing, "routing");
        root.attach(new OutputSources(this, registry, true), "outRouting");
    }

    @Override
    public OptionSource optionSource() {
        return routing;
    }

    @Override
    public NodeSource createNodeSource(ChannelContext options) {
        return new ConsoleStrips(this, options);
    }

    @Override
    public LazyValue createStripValue(ChannelStrip strip, int tag) {
        return new FixedValue(strip);
    }

    @Override
    public RoutingSpec createRoutingSpec() {
        return new OscRanges(this);
    }

    @Override
    public EffectBank<?> createEffectBank() {
        return new FxBank(this);
    }
}
