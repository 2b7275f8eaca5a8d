package lorviDex.simixer;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.context.ChannelContext;
import lorviDex.device2.Device;
import lorviDex.lazy.LazyValue;
import lorviDex.pipeline.NodeSource;
import lorviDex.playback.PlaybackListener;
import lorviDex.routing.RoutingSpec;
import lorviDex.si.mix.SiMixControls;
import lorviDex.strips.ChannelStrip;

/**
 * The data of a Soundcraft Si console. A model supplies its channel layout, the builder of its
 * strips (a section factory, which it attaches) and the reader of the console's parameter
 * datagrams.
 */
public abstract class SiMixerDevice extends DataSource<MixerBase> {

    protected SiMixerDevice(Device device) {
        super(device);
    }

    /** The channel layout of the model; runs from the constructor. */
    public abstract MixerBase createMixerLayout();

    /** Makes the builder of the strips. */
    public abstract NodeSource createSession(ChannelContext context);

    /** Makes the reader of the console's parameter datagrams. */
    public abstract PlaybackListener createWriter();

    @Override
    protected final MixerBase createMixer() {
        return createMixerLayout();
    }

    @Override
    public final NodeSource createNodeSource(ChannelContext options) {
        return createSession(options);
    }

    @Override
    public final PlaybackListener createPlaybackListener() {
        return createWriter();
    }

    /** The value ranges of the console. */
    @Override
    public RoutingSpec createRoutingSpec() {
        return new SiRanges(this);
    }

    /** The send a strip's preamp points at, whatever the tag. */
    @Override
    public LazyValue createStripValue(ChannelStrip strip, int tag) {
        return new SiMixControls(strip);
    }

    /** Keeps a section factory of the strips among the session's helpers. */
    protected final void attachBuilder(NodeSource builder) {
        services.register(builder);
    }
}
