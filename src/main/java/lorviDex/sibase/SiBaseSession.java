package lorviDex.sibase;

import lorviDex.channel6.MixerBase;
import lorviDex.context.ChannelContext;
import lorviDex.device2.Device;
import lorviDex.pipeline.NodeSource;
import lorviDex.playback.PlaybackListener;
import lorviDex.simixer.SiMixerDevice;

/**
 * The data of a Soundcraft Si console of the Performer, Expression and Impact lines: a model
 * supplies its frame layout, its sections and the decoder of the console's datagrams.
 */
public abstract class SiBaseSession extends SiMixerDevice {

    protected SiBaseSession(Device device) {
        super(device);
    }

    /** The channel layout of the model. */
    public abstract MixerBase newFrameSettings();

    /** Makes the section factory that builds the strips. */
    public abstract NodeSource createConnection(ChannelContext context);

    /** Makes the decoder of the console's parameter datagrams. */
    public abstract PlaybackListener createDecoder();

    @Override
    public final MixerBase createMixerLayout() {
        return newFrameSettings();
    }

    @Override
    public final NodeSource createSession(ChannelContext context) {
        return createConnection(context);
    }

    @Override
    public final PlaybackListener createWriter() {
        return createDecoder();
    }

    /** Keeps a section factory among the session's helpers. */
    protected final void addSection(NodeSource section) {
        attachBuilder(section);
    }
}
