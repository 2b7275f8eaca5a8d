/*
 * Session for performer-type devices: it lays out channels with PerfProfile, decodes packets with
 * SiPerformerDecoder, and builds its connection as a SiSessionA over a plain SlotLayout.
 * Subclasses can change only the connection, because the other two methods are final.
 */
package lorviDex.siperform;

import lorviDex.channel6.MixerBase;
import lorviDex.context.ChannelContext;
import lorviDex.device2.Device;
import lorviDex.perf.PerfProfile;
import lorviDex.pipeline.NodeSource;
import lorviDex.playback.PlaybackListener;
import lorviDex.sibase.SiBaseSession;
import lorviDex.siperformdecode.SiPerformerDecoder;
import lorviDex.sisession.SiSessionA;
import lorviDex.slot2.SlotLayout;

public class SiPerformerBase extends SiBaseSession {
    public SiPerformerBase(Device device) {
        super(device);
    }

    @Override public NodeSource createConnection(ChannelContext backend) {
        // The section factory is registered with the session before it is returned.
        SiSessionA sectionFactory = new SiSessionA(this, backend, new SlotLayout(mixer));
        addSection(sectionFactory);
        return sectionFactory;
    }

    @Override public final MixerBase newFrameSettings() {
        return new PerfProfile();
    }

    @Override public final PlaybackListener createDecoder() {
        return new SiPerformerDecoder(this);
    }
}
