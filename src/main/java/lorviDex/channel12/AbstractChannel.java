package lorviDex.channel12;

import lorviDex.band.BandGroup;
import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.control.ControlRegistry;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.dynamics2.SwitchDevice;
import lorviDex.eq.EqMode;
import lorviDex.format.Format;
import lorviDex.param.Parameter;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.routing.RoutingSpec;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.RouteTarget;

/**
 * The strip builder of one channel type of a console whose parameters sit under a path per
 * channel ({@link #outputName}, such as "/ch/01" or "/bus/1"). The channel types fill in the parts
 * under their own names (createSoloParam, createControlGroup, createDynamics ...); the mixer, the
 * registry and the value ranges are here under the names their section builders use.
 *
 * @param <M> the mixer
 */
public abstract class AbstractChannel<M extends DataSource<?>> extends StageBuilder<M> {
    /** The mixer; {@link #source}, {@link #data} and {@link #context} are the same object. */
    public final M model;
    public final DataSource<?> source, data, context;
    /** The registry the built values go into; the same object as {@link #timer}. */
    public final ControlRegistry registry, controls, automation;
    /** Ranges and scales of the mixer's values; the same object as {@link #settings}. */
    public final RoutingSpec routing, spec, converters;
    /** The channel type; the same object as {@link #target}. */
    public final Channel mode, type, info;
    /** The path prefix of the strip being built; set by {@link #buildName()}. */
    public String outputName;
    /** Position of the strip in its channel type ({@link #count}). */
    public int number, index;
    /** Position of the strip among all strips ({@link #total}). */
    public int slot, id;
    /** Display name of the strip ({@link #label}). */
    public String name;
    /**
     * Whether the console reports this channel's values inside node lines; then they are
     * registered as such and the line parsers of the channel are attached.
     */
    public boolean stereoLink = true;
    /** The strip being built. */
    public ChannelStrip channelStrip;
    /** The EQ slot of the strip being built. */
    public lorviDex.console.Channel channel;

    protected AbstractChannel(ChainBuilder<M> parent, Channel channel) {
        super(parent, channel);
        this.model = this.node;
        this.source = this.data = this.context = this.node;
        this.registry = this.controls = this.automation = this.timer;
        this.routing = this.spec = this.converters = this.settings;
        this.mode = this.type = this.info = this.target;
    }

    private void syncPosition() {
        this.number = this.index = this.count;
        this.slot = this.id = this.total;
    }

    /** Names the strip at the current position; {@link #buildName()} also sets the path. */
    @Override
    public final String nextName() {
        this.syncPosition();
        return this.name = this.buildName();
    }

    /** One-based in two digits, as the consoles number their channels: number 0 gives "01". */
    public String buildName() {
        return Format.format(this.number + 1);
    }

    @Override
    public final ChannelStrip createInitialState() {
        this.syncPosition();
        this.name = this.label;
        final ChannelStrip strip = this.getStrip();
        this.channelStrip = strip;
        this.channel = strip::setEq1;
        return strip;
    }

    /** The strip instance for the current position. */
    public ChannelStrip getStrip() {
        return this.createStrip();
    }

    public ChannelStrip createStrip() {
        return super.createInitialState();
    }

    @Override
    public final RouteTarget createConfig() {
        return this.createRouteTarget();
    }

    public RouteTarget createRouteTarget() {
        return new RouteTarget(this.slot, this.mode);
    }

    /**
     * The solo switch of the strip: "/-stat/solosw/NN", where NN counts all strips from 1 and
     * offset is added for the strips whose switches are numbered after a gap.
     */
    protected final Parameter<Boolean> soloSwitch(int offset) {
        final Parameter<Boolean> solo = this.source.params.create(
            "/-stat/solosw/" + Format.format(offset + this.slot + 1), false);
        this.registry.register(solo);
        return solo;
    }

    @Override
    protected final Parameter<Boolean> createEnabledGate() {
        return this.createSoloParam();
    }

    public abstract Parameter<Boolean> createSoloParam();

    @Override
    protected final ControlGroup createBody() {
        return this.createControlGroup();
    }

    public abstract ControlGroup createControlGroup();

    @Override
    protected final DynamicsDevice createRaw() {
        return this.createDynamics();
    }

    public abstract DynamicsDevice createDynamics();

    @Override
    protected final ChannelStripBuilder<?> createHeader() {
        return this.createBuilder();
    }

    public abstract ChannelStripBuilder<?> createBuilder();

    @Override
    protected final Control createInput() {
        return this.createControl();
    }

    public abstract Control createControl();

    @Override
    protected final Control createLayer() {
        return this.createMeter();
    }

    public abstract Control createMeter();

    /**
     * The first EQ slot: the band group of the channel, or else the equaliser that the EQ mode
     * switch has put in the slot. The mode switch is added to the strip's items.
     */
    @Override
    protected final BandGroup createLayout() {
        final BandGroup group = this.createBandGroup();
        final EqMode eqMode = this.createEqMode();
        if (eqMode != null) {
            if (eqMode.asItem().key == null) {
                eqMode.asItem().key = "eqMode";
            }
            this.channelStrip.listeners.addChild(eqMode, false);
        }
        if (group == null && this.channelStrip.eq1 instanceof BandGroup) {
            return (BandGroup) this.channelStrip.eq1;
        }
        return group;
    }

    public abstract BandGroup createBandGroup();

    /** The EQ mode switch of the strip; null where the channel has a single EQ. */
    public EqMode createEqMode() {
        return null;
    }

    @Override
    protected final BandShape createCondition() {
        return this.createBandShape();
    }

    public abstract BandShape createBandShape();

    @Override
    protected final ChannelGroup createGroups() {
        return this.createChannelGroup();
    }

    public abstract ChannelGroup createChannelGroup();

    @Override
    protected final LevelPanBase createDelay() {
        return this.createLevelPan();
    }

    public abstract LevelPanBase createLevelPan();

    @Override
    protected final SwitchDevice createExtra() {
        return this.createSwitch();
    }

    /** The stereo link switch of the strip; null where the channel has none. */
    public SwitchDevice createSwitch() {
        return null;
    }
}
