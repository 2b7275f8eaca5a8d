package lorviDex.sisection;

import lorviDex.channels3.Channel;
import lorviDex.dynamics2.NodeListener;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.si.address.SiParamAddresses;
import lorviDex.simixer.SiMixerDevice;
import lorviDex.strips.ChannelStrip;

/**
 * Builds the strips of one channel type of a Soundcraft Si console. Each strip's parts take their
 * addresses from {@link #addresses}, resolved for the section's kind (addressMode) and the strip's
 * position.
 */
public abstract class SiSectionBuilder<D extends SiMixerDevice, A extends SiParamAddresses>
        extends StageBuilder<D> {

    /** The kind of strip this section builds, as the addresses count it. */
    protected int addressMode;
    /** The addresses of the strip being built. */
    protected A addresses;

    public SiSectionBuilder(ChainBuilder<D> builder, Channel type) {
        super(builder, type);
    }

    /** The addresses of the strip at the current position; the factory shares one object. */
    @SuppressWarnings("unchecked")
    protected A resolveAddresses() {
        return (A) ((SiChainBuilder<D>) parent).resolve(addressMode, count);
    }

    /** The addresses of the strip being built. */
    public final A getAddresses() {
        return addresses;
    }

    /** Runs when a strip of the section has been built. */
    public void onSectionReady(ChannelStrip strip) {
    }

    /**
     * Ends a build that a section does by itself, once target, name and parts are on
     * {@link #result}: as the base build does, the strip is reported built, gets its node listener
     * and parameter ids, and the section moves on to the next strip.
     */
    protected final void finishSetup() {
        onBuilt(result);
        result.listeners.addChild(new NodeListener(result, node), false);
        result.listeners.attach(node, node.frame);
        advance();
    }

    @Override
    public final void onBuilt(ChannelStrip result) {
        super.onBuilt(result);
        onSectionReady(result);
    }
}
