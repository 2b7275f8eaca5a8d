/*
 * Session for the Si Impact protocol: it uses the SiImpactV2Profile layout, builds its connection
 * from a SiSessionA with SiExpSendIndex addresses, and decodes packets with Si2Decoder.
 */
package lorviDex.siimpact;

import lorviDex.channel6.MixerBase;
import lorviDex.context.ChannelContext;
import lorviDex.pipeline.NodeSource;
import lorviDex.playback.PlaybackListener;
import lorviDex.si2decode.Si2Decoder;
import lorviDex.sibase.SiBaseSession;
import lorviDex.siimpactv2.SiImpactV2Profile;
import lorviDex.siindex.SiExpSendIndex;
import lorviDex.siprotocol.SiImpactProtocol;
import lorviDex.sisession.SiSessionA;

public final class SiImpactSession extends SiBaseSession {
    public SiImpactSession(SiImpactProtocol type) {
        super(type);
    }

    @Override public final MixerBase newFrameSettings() {
        return new SiImpactV2Profile();
    }

    @Override public final NodeSource createConnection(ChannelContext context) {
        // The section factory is registered with this session before it is returned as the
        // connection.
        SiSessionA sectionFactory = new SiSessionA(this, context, new SiExpSendIndex(mixer));
        addSection(sectionFactory);
        return sectionFactory;
    }

    @Override public final PlaybackListener createDecoder() {
        // Si2Decoder reads the mixer's start offsets in its constructor, so the mixer must already
        // exist here.
        return new Si2Decoder(this);
    }
}
