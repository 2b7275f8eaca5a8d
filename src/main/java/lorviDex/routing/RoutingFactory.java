package lorviDex.routing;

import lorviDex.channels3.Channel;
import lorviDex.context.ChannelContext;
import lorviDex.mixer9.AbstractMixerApp;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.strips.ChannelStrip;
import lorviDex.tfdevice.TfDevice;
import lorviDex.tracks2.TrackPipeline;
import lorviDex.tracks2.TrackRegistry;

/**
 * Builds the strips of a Yamaha TF with the Yamaha strip pipeline, and the bus strips the TF keeps
 * beside its channel layout ({@link #portSelector}).
 */
public final class RoutingFactory extends ChainBuilder<AbstractMixerApp<?>> {
    private final TrackRegistry registry;
    /** Makes one bus strip. */
    public final PortSelector portSelector = new PortSelector();

    public RoutingFactory(TfDevice model, ChannelContext options) {
        super(model, options);
        registry = new TrackRegistry(model.options);
    }

    @Override
    public StageBuilder<AbstractMixerApp<?>> createBuilder(Channel focus) {
        return new TrackPipeline(this, focus, registry, source.getElementFactory());
    }

    /** Makes the bus strips, which carry no processing of their own. */
    public static final class PortSelector {
        public ChannelStrip create() {
            return new ChannelStrip.Mono();
        }
    }
}
