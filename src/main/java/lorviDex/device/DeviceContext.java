package lorviDex.device;

import lorviDex.settings.TemperatureSettings;
import lorviDex.channel3.SourceModule;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.context.ChannelContext;
import lorviDex.device2.Device;
import lorviDex.effects.EffectBank;
import lorviDex.effects2.EffectUnitSet;
import lorviDex.layout2.PanelNodeProvider;
import lorviDex.layout3.CompactLayout;
import lorviDex.layout3.LayoutCalculator;
import lorviDex.lazy.FixedValue;
import lorviDex.lazy.LazyValue;
import lorviDex.params.ParameterFactory;
import lorviDex.pipeline.NodeSource;
import lorviDex.preset2.PresetBase;
import lorviDex.routing.RoutingSpec;
import lorviDex.strips.ChannelStrip;

/**
 * The data of a Mackie DL mixer. The channel layout is the preset of the model; the addresses of
 * the console values come from a layout calculator over that preset.
 */
public class DeviceContext extends DataSource<MixerBase> {
    /** Hands the preset to {@link #createMixer}, which runs inside the super constructor. */
    private static final ThreadLocal<PresetBase> PENDING = new ThreadLocal<>();

    /** The preset of the model; {@link #options} is the same object. */
    public final MixerBase preset;
    public final MixerBase options;
    /** Same object as {@link #factory}. */
    public final ParameterFactory paramFactory;
    /** Ranges and scales of the console values; set when {@link #load} builds the routing spec. */
    public RoutingSpec host;

    public DeviceContext(Device device, PresetBase preset) {
        super(pending(device, preset));
        PENDING.remove();
        this.preset = this.options = this.mixer;
        this.paramFactory = this.factory;
        // The delay times of the console's outputs follow the air temperature.
        this.services.register(new TemperatureSettings());
    }

    private static Device pending(Device device, PresetBase preset) {
        PENDING.set(preset);
        return device;
    }

    /** The preset with its channel ranges laid out, as the other data models lay out theirs. */
    @Override
    protected final MixerBase createMixer() {
        final PresetBase preset = PENDING.get();
        preset.buildRanges();
        return preset;
    }

    /** A new calculator over the preset; each caller selects its own channel type on it. */
    protected LayoutCalculator createLayout() {
        return new CompactLayout((PresetBase) this.preset);
    }

    public final LayoutCalculator getLayout() {
        return this.createLayout();
    }

    public final LayoutCalculator getMetrics() {
        return this.createLayout();
    }

    @Override
    public NodeSource createNodeSource(ChannelContext options) {
        return new PanelNodeProvider(this, options);
    }

    @Override
    public LazyValue createStripValue(ChannelStrip strip, int tag) {
        return new FixedValue(strip);
    }

    @Override
    public RoutingSpec createRoutingSpec() {
        return this.host = new SourceModule(this);
    }

    @Override
    public EffectBank<?> createEffectBank() {
        return new EffectUnitSet(this);
    }
}
