/*
 * Chooses a strip builder for each channel type of the device layout and serves address lookups
 * from one shared SiParamAddresses. Types are matched by identity against source.layout. The
 * fxSend type has no match here and is built through the public GenericSection field instead.
 */
package lorviDex.sicompact.section;

import lorviDex.pipeline.StageBuilder;
import lorviDex.channels3.Channel;
import lorviDex.context.ChannelContext;
import lorviDex.si.address.SiParamAddresses;
import lorviDex.simixer.SiMixerDevice;
import lorviDex.siparam.SiParamIndex;
import lorviDex.sisection.SiChainBuilder;
import lorviDex.sisession.DcaSession;

public class SectionFactory extends SiChainBuilder<SiMixerDevice> {

    /**
     * Field initializers run after the superclass constructor, so layout is already set at this
     * point.
     */
    public final GenericSection<?> sectionBuilder = new GenericSection<>(this, layout.fxSend);

    private final SiParamAddresses paramIndex;

    public SectionFactory(SiMixerDevice source, ChannelContext context, SiParamAddresses paramIndex) {
        super(source, context);
        this.paramIndex = paramIndex;
    }

    @Override
    public final StageBuilder<SiMixerDevice> createSection(Channel type) {
        final StageBuilder<SiMixerDevice> builder;
        if (type == source.layout.input) {
            builder = new SectionBase(this, type);
        } else if (type == source.layout.aux) {
            builder = new StereoSection(this, type);
        } else if (type == source.layout.mix) {
            builder = new MixSection(this, type);
        } else if (type == source.layout.matrix) {
            builder = new MatrixSection(this, type);
        } else if (type == source.layout.main) {
            builder = new ChannelSplitSection(this, type);
        } else if (type == source.layout.dca) {
            builder = new DcaSession(this, type);
        } else {
            builder = null;
        }
        return builder;
    }

    public boolean isMultiChannel() {
        return false;
    }

    @Override
    public final SiParamIndex resolve(@Mode int mode, int offset) {
        // The same object is changed and returned on every call, so a caller must finish with it
        // before the next resolve changes its mode and offset.
        this.paramIndex.setModeAndOffset(mode, offset);
        return this.paramIndex;
    }
}
