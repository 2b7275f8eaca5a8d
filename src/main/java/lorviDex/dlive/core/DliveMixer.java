package lorviDex.dlive.core;

import lorviDex.bank.GldBankSource;
import lorviDex.channel7.ChannelFactory;
import lorviDex.context.ChannelContext;
import lorviDex.dlive.mixer.AhfxMixerManager;
import lorviDex.dlive.mixer.BaseMixerManager;
import lorviDex.dlive.ufx.DliveUfxConfig;
import lorviDex.dynamicsparam.DynamicsParams;
import lorviDex.lazy.FixedValue;
import lorviDex.lazy.LazyValue;
import lorviDex.pipeline.NodeSource;
import lorviDex.routing.RoutingSpec;
import lorviDex.strips.ChannelStrip;

/**
 * The data model of a dLive console: the dLive channel layout (with the UFX channels where the
 * firmware line's "ufx" flag is set), the console's object registry ({@link BaseMixerManager}, or
 * {@link AhfxMixerManager} with the UFX channels),
 * kept in the services, and the strips the dLive strip builders ({@link ChannelFactory}) make.
 * The bus configuration is set on the console itself, so offline the layout has its inputs, FX
 * returns and DCAs.
 */
public final class DliveMixer extends GldBankSource<DliveUfxConfig> {

    public DliveMixer(DliveDevice device) {
        super(device);
    }

    @Override
    protected DliveUfxConfig createMixer() {
        return new DliveUfxConfig(this.device);
    }

    /** The registry of the console's objects: that of the AHFX racks where the layout has the UFX channels. */
    @Override
    public void initChannels(ChannelContext options) {
        this.services.register(this.device.getControls().getBoolean("ufx", false)
                ? new AhfxMixerManager(this.mixer) : new BaseMixerManager(this.mixer));
    }

    @Override
    public RoutingSpec createRoutingSpec() {
        return new DynamicsParams(this);
    }

    @Override
    public NodeSource createNodeSource(ChannelContext options) {
        return new ChannelFactory(this, options);
    }

    @Override
    public LazyValue createStripValue(ChannelStrip strip, int tag) {
        return new FixedValue(strip);
    }
}
