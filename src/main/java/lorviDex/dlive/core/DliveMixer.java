package lorviDex.dlive.core;

import lorviDex.bank.GldBankSource;
import lorviDex.channel7.ChannelFactory;
import lorviDex.console.Slot;
import lorviDex.context.ChannelContext;
import lorviDex.dlive.mixer.AhfxMixerManager;
import lorviDex.dlive.mixer.BaseMixerManager;
import lorviDex.dlive.mixer.ControlIdMap;
import lorviDex.dlive.ufx.DliveUfxConfig;
import lorviDex.dynamicsparam.DynamicsParams;
import lorviDex.lazy.FixedValue;
import lorviDex.lazy.LazyValue;
import lorviDex.message.Message;
import lorviDex.pipeline.NodeSource;
import lorviDex.routing.RoutingSpec;
import lorviDex.routing8.SignalGenManager;
import lorviDex.session.Session;
import lorviDex.strips.ChannelStrip;

import java.util.Collections;

/**
 * The data model of a dLive console: the dLive channel layout (with the UFX channels where the
 * firmware line's "ufx" flag is set), the console's object registry ({@link BaseMixerManager}, or
 * {@link AhfxMixerManager} with the UFX channels),
 * kept in the services, the console's signal generator and the strips the dLive strip builders
 * ({@link ChannelFactory}) make.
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

    /** The console's signal generator, made with the registry. */
    private Slot[] signalGenerators = new Slot[0];

    /**
     * The registry of the console's objects: that of the AHFX racks where the layout has the UFX
     * channels; its "Signal Generator Manager" object is the console's signal generator.
     */
    @Override
    public void initChannels(ChannelContext options) {
        final BaseMixerManager manager = this.device.getControls().getBoolean("ufx", false)
                ? new AhfxMixerManager(this.mixer) : new BaseMixerManager(this.mixer);
        this.services.register(manager);
        this.signalGenerators = new Slot[] {new SignalGenManager(manager, (ControlIdMap) manager.createInstrument(),
                this.registry, this.createSession())};
    }

    @Override
    public Slot[] getSlots() {
        return this.signalGenerators;
    }

    /**
     * The meter session of a dLive connection, with the model's parameter factory and layout. The
     * dLive meter requests are not known to this build (its connection is a stand-in), so it asks
     * for none and reads no meter message.
     */
    @Override
    public Session createSession() {
        return new Session(Collections.emptyList(), this) {
            @Override
            public void handleMeters(Message message) {
            }
        };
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
