package lorviDex.controllers;

import lorviDex.band.BandGroup;
import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.gating.GateIndex;
import lorviDex.hc.TextIds;
import lorviDex.menu.ModelNode;
import lorviDex.module.ModuleBase;
import lorviDex.param.Parameter;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.qumixer.MixerChannel;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.send2.SendItemFactory;
import lorviDex.strips.ChannelStrip;

/**
 * Strip builder of a console whose optional strip parts are gated per channel type by a
 * {@link GateIndex}: each part comes from a hook that a console family overrides, and the
 * gates tell which selector numbers a channel type supports.
 */
public abstract class ChannelController extends StageBuilder<DataSource<? extends MixerChannel>> {
    /** The chain that created this builder. */
    protected final ChainBuilder<DataSource<? extends MixerChannel>> chain;
    /** Which selector numbers each channel type supports. */
    protected final GateIndex gates;
    /** Position of the strip being built within its channel type, from 0. */
    public int index;
    /** Position of the strip being built in the whole output of the chain. */
    public int subIndex;
    /** The strip being built. */
    protected ChannelStrip strip;
    /** Where the strip's texts (names, send items) are read; set by the builders that know it. */
    protected TextIds inputSource;

    public ChannelController(ChainBuilder<DataSource<? extends MixerChannel>> chain, Channel channel,
            GateIndex gates) {
        super(chain, channel);
        this.chain = chain;
        this.gates = gates;
        this.syncIndex();
    }

    private void syncIndex() {
        this.index = this.count;
        this.subIndex = this.total;
    }

    @Override
    public ChannelStrip build() {
        this.syncIndex();
        return super.build();
    }

    @Override
    public final ChannelStrip createInitialState() {
        this.strip = this.newModel();
        return this.strip;
    }

    /** A new, empty strip for this channel type. */
    public ChannelStrip newModel() {
        return super.createInitialState();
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

    /** The dynamics processor of the strip, or null. */
    public ModelNode createProcessor() {
        return null;
    }

    /** The router of the strip, or null. */
    public ModelNode createRouter() {
        return null;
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

    @Override
    public final void onBuilt(ChannelStrip result) {
        final ModelNode processor = this.createProcessor();
        if (processor != null) {
            result.listeners.addChild(processor, false);
        }
        final ModelNode router = this.createRouter();
        if (router != null) {
            result.listeners.addChild(router, false);
        }
        this.populate(result);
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

    /** The view module under the strip's name, built. */
    @Override
    protected ControlGroup createBody() {
        final ModuleBase<?> view = this.createView(this.label);
        return view == null ? null : view.build();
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
    protected Control createInput() {
        return null;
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
