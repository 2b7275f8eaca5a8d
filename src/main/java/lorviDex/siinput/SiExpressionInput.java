package lorviDex.siinput;

import lorviDex.channel6.MixerBase;
import lorviDex.context.ChannelContext;
import lorviDex.device2.Device;
import lorviDex.pipeline.NodeSource;
import lorviDex.playback.PlaybackListener;
import lorviDex.sibase.SiBaseSession;
import lorviDex.sicompact.writer.BaseSiWriter;
import lorviDex.siexp.SiExpProfile;
import lorviDex.siindex.SiExpSendIndex;
import lorviDex.sisession.SiSessionA;

/**
 * Session of a Soundcraft Si Expression: the SiExpProfile layout, SiExpSend addressing and the
 * base datagram layout of BaseSiWriter.
 */
public final class SiExpressionInput extends SiBaseSession {
    public SiExpressionInput(Device device) {
        super(device);
    }

    @Override public final MixerBase newFrameSettings() {
        return new SiExpProfile();
    }

    @Override public final NodeSource createConnection(ChannelContext context) {
        // The section is registered before it is returned, so each call adds another section.
        SiSessionA sectionFactory = new SiSessionA(this, context, new SiExpSendIndex(mixer));
        addSection(sectionFactory);
        return sectionFactory;
    }

    @Override public final PlaybackListener createDecoder() {
        return new BaseSiWriter(this);
    }
}
