package lorviDex.eq;

import lorviDex.band.BandGroup;
import lorviDex.band.Bone;
import lorviDex.band.FilterNode;
import lorviDex.band.ParamProvider;
import lorviDex.band.TypeOptionFactory;
import lorviDex.binding3.BindingFactory;
import lorviDex.bus.Bus;
import lorviDex.channelmodule.ChannelModule;
import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.channelstrip.EqBandsBase;
import lorviDex.control.BandShape;
import lorviDex.control.ControlRegistry;
import lorviDex.eqspec.BandRanges;
import lorviDex.mixer.MixerRanges;
import lorviDex.param.Parameter;
import lorviDex.params.ParameterFactory;
import lorviDex.routing.RoutingSpec;
import lorviDex.strips.ChannelStrip;

/**
 * Channel-strip stage for the EQ slot of a WING strip. It creates the EQ's on switch under
 * basePath + ".eq.on" and one generic value slot per path its band layout names, builds the
 * parametric EQ of the layout from those slots and puts it in the strip's first EQ place.
 */
public final class EqProcessor extends BaseChannelStrip {
    final Bus state = new Bus();
    /** The band layout; its slots are this processor's bands. */
    public final EqBandsBase layout;
    /** The parametric EQ built from the layout. */
    public final BandGroup eq;
    private int selectedBand;

    /**
     * How the bands of a layout are drawn where a band's own type parameter does not say: the
     * filter type ({@link TypeOptionFactory} codes) of the band at an index.
     */
    @FunctionalInterface
    public interface Curve extends ParamProvider {
        @Override
        int getFilterType(Bone bone, int index);
    }

    /**
     * @param curve how the layout's bands are drawn; null draws them with the constants of the
     *              module's value spec
     */
    public EqProcessor(ChannelModule channelModule, ChannelStrip channelStrip, EqBandsBase layout, Curve curve) {
        super((MixerRanges) channelModule.settings, channelStrip);
        this.layout = layout;
        String basePath = channelModule.pathBuilder.basePath();
        ControlRegistry controlRegistry = channelModule.timer;
        ParameterFactory parameterFactory = channelModule.session.parameterFactory;
        Parameter<Boolean> enable = parameterFactory.create(basePath + ".eq.on", false);
        this.setOn(enable);
        controlRegistry.register(enable);

        // One slot per path of the layout; the layout takes gain, frequency, q and type from
        // them in its own order.
        BindingFactory[] slots = new BindingFactory[layout.maxBandCount()];
        for (int i = 0; i < slots.length; i++) {
            BindingFactory slot = new BindingFactory(controlRegistry, layout.bandSuffix(basePath, i), 0.0f);
            controlRegistry.register(slot);
            slots[i] = slot;
        }
        setBands(slots);

        eq = curve != null ? new BandGroup(curve) : new BandGroup(channelModule);
        eq.setType(BandShape.PARAMETRIC);
        eq.setOn(enable);
        RoutingSpec spec = channelModule.settings;
        layout.params = new BandRanges(spec.eqGain, spec.freqRange, spec.qRange);
        layout.typeSource = eq;
        layout.resultSources = this;
        eq.setBands(layout.buildBands());
        route.setEq1(eq);
    }

    /**
     * Stand-in: the drawing of the channel EQ (four inner bands) as the console's EQ models shape
     * it is not known in this build; a band whose type does not say draws as a bell.
     */
    public static int fourBandCurve(Bone bone, int index) {
        return TypeOptionFactory.PEQ;
    }

    /**
     * Stand-in: the drawing of the second four-band EQ layout as the console shapes it is not
     * known in this build; a band whose type does not say draws as a bell.
     */
    public static int fourBandAltCurve(Bone bone, int index) {
        return TypeOptionFactory.PEQ;
    }

    /**
     * Stand-in: the drawing of the six-band EQ as the console shapes it is not known in this
     * build; a band whose type does not say draws as a bell.
     */
    public static int sixBandCurve(Bone bone, int index) {
        return TypeOptionFactory.PEQ;
    }

    @Override
    public final Bus createState() {
        return state;
    }

    @Override
    public final int getSelectedBand() {
        return selectedBand;
    }

    @Override
    public final boolean isBandSelected(int index) {
        FilterNode[] bands = eq.getBands();
        return bands != null && index >= 0 && index < bands.length;
    }

    @Override
    public final void selectBand(int index) {
        if (isBandSelected(index)) {
            selectedBand = index;
        }
    }
}
