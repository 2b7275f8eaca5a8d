package lorviDex.controllers;

import lorviDex.band.BandGraph;
import lorviDex.band.BandGroup;
import lorviDex.binding.ParamBinding;
import lorviDex.channel6.DataSource;
import lorviDex.channel8.ChannelFactory;
import lorviDex.channels3.Channel;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.control.ControlRegistry;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.en.DynamicsParams;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.Gate;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.dynamics2.NodeListener;
import lorviDex.dynamics2.SwitchDevice;
import lorviDex.gating.Collector;
import lorviDex.gating.GateIndex;
import lorviDex.hc.TextIds;
import lorviDex.input.InputStage;
import lorviDex.itemtree.ItemGroup;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.ModelNode;
import lorviDex.module.ModuleBase;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.params.ParameterFactory;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.qumixer.MixerChannel;
import lorviDex.routing.RoutingSpec;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.send2.SendItemFactory;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.RouteTarget;
import lorviDex.strips.StripControls;
import lorviDex.values.ParamConstant;

/**
 * Strip builder of an Allen &amp; Heath console whose optional strip parts are gated per channel
 * type by a {@link GateIndex}: each part comes from a hook that a console family overrides, the
 * gates tell which selector numbers a channel type supports, and the console's object registry
 * ({@link ChannelFactory}, kept in the mixer's services) gives the object ids the parts are
 * addressed under.
 *
 * <p>A strip is built in steps that the families reorder where they build a type apart: the input
 * source is looked up, the strip is made ({@link #newModel}) and set up ({@link #initModel}), then
 * it gets its main section ({@link #createRouting}), its route target ({@link #getLayout}), its
 * configuration ({@link #getSettings}), its processing parts ({@link #createControls}) and its
 * link ({@link #createExtras}), and {@link #finishModel} ends it. Several hooks are named twice,
 * as the families call them.
 */
public abstract class ChannelController extends InputStage {
    /** The mixer the strips are built for ({@link StageBuilder#node}). */
    protected final DataSource<? extends MixerChannel> chain;
    /** Which selector numbers each channel type supports; {@link #routing} is the same object. */
    protected final GateIndex gates, routing;
    /**
     * The console's object registry ({@link InputStage#channelNames}); {@link #addressMap} is the
     * same object. It stands in the place of {@link StageBuilder#ids}, the value spec, which the
     * builders of this family read as {@link #params}. Null where the mixer registers none.
     */
    public final ChannelFactory<?> ids, addressMap;
    /** The mixer's registry of parameters and the factory that makes them. */
    public final ControlRegistry registry;
    public final ParameterFactory paramFactory;
    /** The mixer, as the modules of the strip read it. */
    public final DataSource<? extends MixerChannel> source, services;
    /** The value ranges of the mixer ({@link StageBuilder#settings}), with those of its dynamics. */
    public final DynamicsParams params;
    /** Position of the strip being built within its channel type, from 0. */
    public int index;
    /** Position of the strip being built in the whole output of the chain. */
    public int subIndex;
    /** The strip being built. */
    public ChannelStrip strip;
    /** Where the strip's texts (names, send items) are read; looked up before the strip is made. */
    protected TextIds inputSource;
    /** The curve view the strip's filter sections redraw into; none while the strip is built. */
    public final BandGraph graph = null;
    /** The model a strip's model selector starts on. */
    public final int initialModel = 0;
    /** The address of the strip's module values: the object of its input source, as the view is built. */
    public String address;

    public ChannelController(ChainBuilder<DataSource<? extends MixerChannel>> chain, Channel channel,
            GateIndex gates) {
        super(chain, channel);
        this.chain = this.node;
        this.gates = this.routing = gates;
        this.ids = this.addressMap = this.channelNames;
        this.registry = this.timer;
        this.paramFactory = this.node.factory;
        this.source = this.services = this.node;
        this.params = (DynamicsParams) this.settings;
        this.syncIndex();
    }

    /** The named value context of the mixer ({@link RoutingSpec#lookup}). */
    public final lorviDex.convert.Context lookup(String name) {
        return this.params.lookup(name);
    }

    private void syncIndex() {
        this.index = this.channelIndex = this.count;
        this.subIndex = this.busIndex = this.total;
    }

    /** Builds the next strip of this type; the same as {@link #buildStrip()}. */
    @Override
    public ChannelStrip build() {
        this.syncIndex();
        return this.buildStrip();
    }

    /** Builds the next strip of this type in the steps the class comment lists. */
    public ChannelStrip buildStrip() {
        this.inputSource = this.ids == null ? null : this.ids.busInput(this.channel, this.index, this.subIndex);
        this.strip = this.newModel();
        this.initModel();
        final lorviDex.send2.ChannelStrip main = this.createRouting();
        if (main != null) {
            this.strip.setRouting(main);
        }
        this.strip.target = this.getLayout();
        this.strip.setSettings(this.getSettings());
        this.strip.setControls(this.controlBuilder().add(this.createControls()).build());
        this.strip.setLink(this.createExtras());
        this.finishModel();
        return this.strip;
    }

    @Override
    public final ChannelStrip createInitialState() {
        this.strip = this.newModel();
        return this.strip;
    }

    /** A new, empty strip for this channel type; the same as {@link #newStrip()}. */
    public ChannelStrip newModel() {
        return this.newStrip();
    }

    public ChannelStrip newStrip() {
        return super.createInitialState();
    }

    /** Sets the new strip up: it becomes the result and gets the item group of its position. */
    protected final void initModel() {
        this.previous = this.result;
        this.updateFlags();
        this.result = this.strip;
        final ItemGroup group = new ItemGroup();
        group.key = String.valueOf(this.total);
        group.children = this.context.children();
        this.strip.listeners.setItem(group);
    }

    /** The main section (fader, pan, on switch and sends) of the strip, or null. */
    public lorviDex.send2.ChannelStrip createRouting() {
        final ChannelStripBuilder<?> header = this.routeBuilder();
        return header == null ? null : header.setStereo(this.isDynamic()).build();
    }

    /** The builder of the main section; the same as {@link #createHeader()}. */
    public ChannelStripBuilder<?> routeBuilder() {
        return this.createHeader();
    }

    /** The route target of the strip; {@link #createInfo()} and {@link #createConfig()} are the same. */
    public RouteTarget getLayout() {
        return this.getDefaultConfig();
    }

    public final RouteTarget createInfo() {
        return this.getLayout();
    }

    @Override
    public final RouteTarget createConfig() {
        return this.getLayout();
    }

    /**
     * The configuration of the strip, its view module built; {@link #createLabel()} and
     * {@link #createBody()} are the same. Where the module gives no name, the strip is named by its
     * type and number ("Ch 1"), as the console shows it until it reports a name of its own.
     */
    public ControlGroup getSettings() {
        this.address = this.inputSource == null ? null : this.inputSource.getPrefix();
        final ModuleBase<?> view = this.createView(this.label);
        final ControlGroup group = view == null ? new ControlGroup() : view.build();
        if (group.name == null) {
            final String name = this.target.shortName + " " + this.label;
            group.setName(new ParamConstant<>(Observables.of(name), name));
        }
        return group;
    }

    public final ControlGroup createLabel() {
        return this.getSettings();
    }

    @Override
    protected final ControlGroup createBody() {
        return this.getSettings();
    }

    /** The processing parts of the strip, built where the strip's gates are on. */
    public StripControls createControls() {
        final StripControls parts = new StripControls();
        if (!this.gatesEnabled) {
            return parts;
        }
        parts.gate = this.createInput();
        parts.dynamics = this.createLayer();
        parts.eq1 = this.createLayout();
        parts.eq2 = this.createCondition();
        parts.groups = this.createGroups();
        parts.delay = this.createDelay();
        parts.enabledState = this.createEnabledGate();
        parts.insert = this.createInsert();
        return parts;
    }

    /** A builder that gathers the processing parts for the strip. */
    public StripControls.Builder controlBuilder() {
        return new StripControls.Builder();
    }

    /** The link of the strip to its stereo partner, or null; the same as {@link #createExtra()}. */
    public SwitchDevice createExtras() {
        return this.createExtra();
    }

    /** The collector of the strip's values; the same as {@link #createContext()}. */
    public final Collector createSelector() {
        return this.createContext();
    }

    /**
     * Ends the strip: its collector, the parts that only some types have, its node listener, and
     * the step to the next strip. The same as {@link #complete()}.
     */
    protected final void finishModel() {
        this.strip.collector = this.createContext();
        this.onBuilt(this.strip);
        this.strip.listeners.addChild(new NodeListener(this.strip, this.node), false);
        this.strip.listeners.attach(this.node, this.node.frame);
        this.advance();
    }

    protected final void complete() {
        this.finishModel();
    }

    /** The view module of the strip under the given key; none by default. */
    public ModuleBase<?> createView(String parentKey) {
        return null;
    }

    /** The send factory of this strip towards the given channel type; none by default. */
    public SendItemFactory<ChannelController> createStep(Channel id) {
        return null;
    }

    /** Adds the parts of the built strip that only some channel types have. */
    public void populate(ChannelStrip model) {
    }

    /** The compressor of the strip, or null. */
    public ModelNode createProcessor() {
        return null;
    }

    /** The model EQ of the strip, or null; the same as {@link #createEqBinding()}. */
    public ModelNode createRouter() {
        return null;
    }

    public ParamBinding createEqBinding() {
        final ModelNode router = this.createRouter();
        return router instanceof ParamBinding ? (ParamBinding) router : null;
    }

    /** The expander of the strip, or null; the same as {@link #createDynamicsBinding()}. */
    public ModelNode createSendRouter() {
        return null;
    }

    public ParamBinding createDynamicsBinding() {
        final ModelNode expander = this.createSendRouter();
        return expander instanceof ParamBinding ? (ParamBinding) expander : null;
    }

    /**
     * The gate of the strip, or null; the same as {@link #createGate()}. Which values the console
     * family's own gate has is not known to this build, so there is none by default.
     */
    public Gate getPanner() {
        return null;
    }

    public Gate createGate() {
        return this.getPanner();
    }

    /**
     * The dynamics section of the strip beside its compressor, or null; the same as
     * {@link #createControl()}. None by default, as for {@link #getPanner()}.
     */
    public Control getEffects() {
        return null;
    }

    public Control createControl() {
        return this.getEffects();
    }

    /** The automation shape of the strip, or null. */
    public BandShape getAutomation() {
        return null;
    }

    /** The DCA and mute groups of the strip, or null. */
    public ChannelGroup createSender() {
        return null;
    }

    /** The insert of the strip, or null. */
    public InsertEffect createBus() {
        return null;
    }

    /**
     * Adds the strip's compressor, model EQ and expander below it, then the parts of its type.
     * They come after the processing parts, as their pages replace the strip's dynamics, EQ and
     * gate; each is added as the raw leaf of the part its pages replace (see
     * {@link StageBuilder#build()}).
     */
    @Override
    public final void onBuilt(ChannelStrip result) {
        this.addRaw(result, this.createProcessor(), "rawDyn", "dyn", 5);
        this.addRaw(result, this.createEqBinding(), "rawEq", "peq", 4);
        this.addRaw(result, this.createDynamicsBinding(), "rawGate", "gate", 3);
        this.populate(result);
    }

    private void addRaw(ChannelStrip result, Object part, String key, String replaces, int category) {
        if (part instanceof ModelNode) {
            MenuItem item = ((ModelNode) part).asItem();
            item.key = key;
            item = item.setSeparator();
            item = item.setCheckable(false);
            item.category = category;
            item.replaces = replaces;
            result.listeners.addChild((ModelNode) part, false);
        }
    }

    @Override
    public void advance() {
        super.advance();
        this.syncIndex();
    }

    @Override
    public void resetFor(int node) {
        super.resetFor(node);
        this.syncIndex();
    }

    @Override
    protected Parameter<Boolean> createEnabledGate() {
        return null;
    }

    @Override
    protected DynamicsDevice createRaw() {
        return null;
    }

    @Override
    protected ChannelStripBuilder<?> createHeader() {
        return null;
    }

    @Override
    protected final Control createInput() {
        return this.createGate();
    }

    @Override
    protected final Control createLayer() {
        return this.createControl();
    }

    @Override
    protected BandGroup createLayout() {
        return null;
    }

    @Override
    protected BandShape createCondition() {
        return this.getAutomation();
    }

    @Override
    protected ChannelGroup createGroups() {
        return this.createSender();
    }

    @Override
    protected LevelPanBase createDelay() {
        return null;
    }

    @Override
    protected InsertEffect createInsert() {
        return this.createBus();
    }
}
