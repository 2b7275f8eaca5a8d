/*
 * Performer-based session for the Si Impact V2.0 protocol that differs from its base only in
 * labelling sections with SiImpactV2Labels; the layout and decoder come unchanged from
 * SiPerformerBase.
 */
package lorviDex.siimpact;

import lorviDex.context.ChannelContext;
import lorviDex.pipeline.NodeSource;
import lorviDex.siindex.SiImpactV2Labels;
import lorviDex.siperform.SiPerformerBase;
import lorviDex.siprotocol.SiImpactV2Protocol;
import lorviDex.sisession.SiSessionA;

public final class SiImpactV2Session extends SiPerformerBase {
    public SiImpactV2Session(SiImpactV2Protocol device) {
        super(device);
    }

    @Override public final NodeSource createConnection(ChannelContext context) {
        SiSessionA sectionFactory = new SiSessionA(this, context, new SiImpactV2Labels(mixer));
        addSection(sectionFactory);
        return sectionFactory;
    }
}
