/*
 * Plugs the Si Compact parts into the shared SiMixerDevice: the SiCompactConfig layout, a
 * SiCompactWriter that decodes incoming datagrams into strip values, and a SectionFactory session
 * that builds the strips.
 */
package lorviDex.sicompact.device;

import lorviDex.pipeline.NodeSource;
import lorviDex.channel6.MixerBase;
import lorviDex.playback.PlaybackListener;
import lorviDex.context.ChannelContext;
import lorviDex.sicompact.config.SiCompactConfig;
import lorviDex.sicompact.descriptor.SiCompactDescriptor;
import lorviDex.sicompact.io.SiCompactWriter;
import lorviDex.sicompact.params.SiCompactParams;
import lorviDex.sicompact.section.SectionFactory;
import lorviDex.simixer.SiMixerDevice;

public final class SiCompactDevice extends SiMixerDevice {

    public SiCompactDevice(SiCompactDescriptor descriptor) {
        super(descriptor);
    }

    @Override
    public final NodeSource createSession(ChannelContext context) {
        // SiCompactParams is given this device's current layout, and the builder is attached to
        // the device before it is returned.
        final var builder = new SectionFactory(this, context, new SiCompactParams(layout));
        attachBuilder(builder);
        return builder;
    }

    @Override
    public final MixerBase createMixerLayout() {
        return new SiCompactConfig();
    }

    @Override
    public final PlaybackListener createWriter() {
        return new SiCompactWriter(this);
    }
}
