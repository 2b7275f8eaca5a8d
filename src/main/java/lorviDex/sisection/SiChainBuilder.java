package lorviDex.sisection;

import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.context.ChannelContext;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.simixer.SiMixerDevice;
import lorviDex.siparam.SiParamIndex;

/**
 * Builds the strips of a Soundcraft Si console: a section builder per channel type, and the
 * parameter addresses of a strip by its kind and position.
 */
public abstract class SiChainBuilder<D extends SiMixerDevice> extends ChainBuilder<D> {

    /** Marks an int that holds the kind of strip an address is for (0 to 5). */
    public @interface Mode {
    }

    /** The channel layout of the console. */
    protected final MixerBase layout;

    public SiChainBuilder(D source, ChannelContext context) {
        super(source, context);
        this.layout = source.layout;
    }

    /** The section builder of a channel type; null for types the console does not build. */
    public abstract StageBuilder<D> createSection(Channel type);

    /** The addresses of the strip of a kind at offset within its kind. */
    public abstract SiParamIndex resolve(@Mode int mode, int offset);

    @Override
    protected final StageBuilder<D> createBuilder(Channel channel) {
        return createSection(channel);
    }
}
