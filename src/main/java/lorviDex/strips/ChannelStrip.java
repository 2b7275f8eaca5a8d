package lorviDex.strips;

import lorviDex.options.LinkBase;
import lorviDex.band.DeviceSet;
import lorviDex.band.BandRef;
import lorviDex.band.DeviceSets;
import lorviDex.channel6.DataSource;
import lorviDex.compose.CombinedParameter;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.dsp.ResponseGraph;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.dynamics2.ParamIds;
import lorviDex.dynamics2.SwitchDevice;
import lorviDex.gating.Collector;
import lorviDex.gating.Tag;
import lorviDex.itemtree.MenuItem;
import lorviDex.listing.ListEntry;
import lorviDex.menu.EventDispatcher;
import lorviDex.menu.ModelNode;
import lorviDex.meta.Tracked;
import lorviDex.observable.Observables;
import lorviDex.values.ParamConstant;
import lorviDex.param.Parameter;
import lorviDex.playback.Policy;
import lorviDex.help.HelpInfo;
import lorviDex.view.ViewScope;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip is its own Policy by default, so getInputRouting returns sendRouting and
 * getOutputRouting returns sendRoutingPost unless policy is replaced.
 */
public abstract class ChannelStrip implements Policy, ListEntry, lorviDex.levels.LevelOption
{
    @Override
    public final ParamConstant<String> getNameValue() {
        return this.config.name;
    }
    
    @Override
    public final Parameter<Integer> getCountValue() {
        return this.config.count;
    }
    
    public abstract boolean isStereo();
    
    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final Parameter<String> getLabel() {
        return getNameValue();
    }

    @Override
    public final boolean isChannel() {
        return true;
    }
    
    /**
     * Without a preamp this returns an empty array rather than null.
     */
    public final LinkBase[] getDeviceConfigs() {
        if (this.preamp == null) {
            return new LinkBase[0];
        }
        return this.preamp.devices;
    }
    
    /**
     * Returns null instead of an empty device set.
     */
    public DeviceSet createDeviceList() {
        final DeviceSets.ChannelDevices devices;
        if ((devices = new DeviceSets.ChannelDevices(this)).getDevices().length == 0) {
            return null;
        }
        return devices;
    }
    
    /** The same as {@link #setConfig}. */
    public final void setLabel(final ControlGroup config) {
        this.setConfig(config);
    }

    /** The same as {@link #setConfig}. */
    public final void setSettings(final ControlGroup config) {
        this.setConfig(config);
    }

    /** The same as {@link #setMain}, where the strip has a main section. */
    public final void setRouting(final lorviDex.send2.ChannelStrip main) {
        if (main != null) {
            this.setMain(main);
        }
    }

    /** Sets the processing parts a strip builder made, each in its place. */
    public final void setControls(final StripControls controls) {
        controls.applyTo(this);
    }

    /** The same as {@link #setGate}: the page of the strip's gate or expander, as its mode picks it. */
    public final void setPage(final Control gate) {
        this.setGate(gate);
    }

    /** The same as {@link #setDynamics}: the page of the strip's compressor, as its mode picks it. */
    public final void switchPage(final Control dynamics) {
        this.setDynamics(dynamics);
    }

    public final void setConfig(final ControlGroup config) {
        if ((this.config = config) != null) {
            config.getMenuItem().key = "cfg";
            config.getMenuItem().label = "Config";
            config.getMenuItem().category = 2;
            this.listeners.addChild(config, false);
        }
    }
    
    /**
     * With a channel group, the on state is combined with the group's solo within the scope.
     * Either path needs main to be set.
     */
    public final Parameter<Boolean> getOnState(final ViewScope scope) {
        if (this.channelGroup != null) {
            return new CombinedParameter(this.main.on, this.channelGroup.solo, scope);
        }
        return this.main.on;
    }
    
    public final HelpInfo getInputRouting() {
        return this.policy.getPre(this);
    }
    
    public final HelpInfo getOutputRouting() {
        return this.policy.getPost(this);
    }
    
    /**
     * The argument is ignored. These return this strip's own routing.
     */
    @Override
    public final HelpInfo getPre(final ChannelStrip channelStrip) {
        return this.sendRouting;
    }
    
    @Override
    public final HelpInfo getPost(final ChannelStrip channelStrip) {
        return this.sendRoutingPost;
    }
    
    public final void setPreamp(final DynamicsDevice preamp) {
        this.preamp = preamp;
        if (preamp != null) {
            preamp.getMenuItem().key = "preamp";
            preamp.getMenuItem().label = "Preamp";
            preamp.getMenuItem().category = 2;
            this.listeners.addChild(preamp, false);
        }
    }
    
    /**
     * Unlike the other setters this has no null check, so main must not be null.
     */
    public final void setMain(final lorviDex.send2.ChannelStrip main) {
        this.main = this.sendList = main;
        main.getMenuItem().key = ParamIds.MAIN;
        main.getMenuItem().label = "Main";
        main.getMenuItem().category = 7;
        this.listeners.addChild(main, false);
    }
    
    public boolean hasPreamp() {
        return this.preamp != null && this.preamp.primary != null;
    }

    /** The preamp the strip takes its input from; null where it has none. */
    public final DynamicsDevice getSource() {
        return this.preamp;
    }
    
    public boolean hasMixChannels() {
        return this.main != null && this.main.sends.length > 0;
    }
    
    /**
     * Only index 0 can exist, and only with an insert. With an insert set, hasOutput(0) is true
     * and hasOutput(1) is false.
     */
    public final boolean hasOutput(final int n) {
        return n < this.getOutputs().length;
    }
    
    public InsertEffect[] getOutputs() {
        if (this.insert == null) {
            return new InsertEffect[0];
        }
        return new InsertEffect[] { this.insert };
    }
    
    @Override
    public String toString() {
        return (this.config != null) ? this.config.name.getText() : "-";
    }
    
    public final void setLink(final SwitchDevice link) {
        this.link = link;
        if (link != null) {
            link.getMenuItem().key = "link";
            link.getMenuItem().label = "Link";
            link.getMenuItem().category = 2;
            this.listeners.addChild(link, false);
        }
    }
    
    /**
     * The base strip is never linked. MixerBase.groupByType sends linked strips to its IDCA group.
     */
    public boolean isLinked() {
        return false;
    }
    
    public final void setEnabledState(final Parameter<Boolean> enabledState) {
        if ((this.enabledState = enabledState) != null) {
            final MenuItem item = this.listeners.bind(ParamIds.ENABLED, enabledState);
            item.category = 2;
            item.setReadOnly(false);
        }
    }
    
    /**
     * Key and label are set only on a band not yet attached, so a band placed elsewhere keeps its
     * own. The same instance returns early. Otherwise the old child is swapped for the new one in
     * listeners.
     */
    public final void setEq1(final BandShape eq1) {
        if (eq1 != null && eq1.getParent() == null) {
            eq1.getMenuItem().key = "peq";
            eq1.getMenuItem().label = "EQ 1";
            eq1.getMenuItem().category = 4;
        }
        if (this.eq1 == eq1) {
            return;
        }
        final BandShape eq2 = this.eq1;
        this.eq1 = eq1;
        this.listeners.replaceChild(eq2, eq1);
    }
    
    public BandShape getEq1() {
        return this.eq1;
    }

    public BandShape getEq2() {
        return this.eq2;
    }
    
    /**
     * Same rules as setEq1, with key "geq".
     */
    public final void setEq2(final BandShape eq2) {
        if (eq2 != null && eq2.getParent() == null) {
            eq2.getMenuItem().key = "geq";
            eq2.getMenuItem().label = "EQ 2";
            eq2.getMenuItem().category = 4;
        }
        if (this.eq2 == eq2) {
            return;
        }
        final BandShape eq3 = this.eq2;
        this.eq2 = eq2;
        this.listeners.replaceChild(eq3, eq2);
    }
    
    /**
     * Same rules as setEq1, with key "gate" and category 3.
     */
    public final void setGate(final Control gate) {
        if (gate != null && gate.getParent() == null) {
            gate.getMenuItem().key = "gate";
            gate.getMenuItem().label = "Gate";
            gate.getMenuItem().category = 3;
        }
        if (this.gate == gate) {
            return;
        }
        final Control gate2 = this.gate;
        this.gate = gate;
        this.listeners.replaceChild(gate2, gate);
    }
    
    /**
     * Same rules as setEq1, with key "dyn" and category 5.
     */
    public final void setDynamics(final Control dynamics) {
        if (dynamics != null && dynamics.getParent() == null) {
            dynamics.getMenuItem().key = "dyn";
            dynamics.getMenuItem().label = "Dynamics";
            dynamics.getMenuItem().category = 5;
        }
        if (this.dynamics == dynamics) {
            return;
        }
        final Control dynamics2 = this.dynamics;
        this.dynamics = dynamics;
        this.listeners.replaceChild(dynamics2, dynamics);
    }
    
    public ResponseGraph getEqGraph() {
        return this.eqGraph;
    }
    
    /**
     * Prefers eq2. eq1 is used only when its type is 5, and null means no band.
     */
    public BandShape getEqBand(final DataSource<?> dataSource) {
        if (this.eq2 != null) {
            return this.eq2;
        }
        if (this.eq1 != null && this.eq1.getType() == 5) {
            return this.eq1;
        }
        return null;
    }
    
    /**
     * Builds a named mono strip with target index -1 and no channel.
     */
    public static ChannelStrip create(final String s) {
        final ChannelStrip channelStrip;
        (channelStrip = new Mono()).config = new ControlGroup();
        channelStrip.config.setName(new ParamConstant<String>(Observables.of(s), s));
        channelStrip.target = new RouteTarget(-1, null);
        return channelStrip;
    }
    
    public boolean isActive() {
        return this.active;
    }
    
    /**
     * The devices list starts empty.
     */
    public ChannelStrip() {
        this.listeners = new EventDispatcher();
        this.components = this.listeners;
        this.sendRouting = new HelpInfo();
        this.returnRouting = new HelpInfo();
        this.policy = this;
        this.active = true;
        this.devices = Observables.create(new ArrayList<Tag>());
    }
    
    /**
     * The masks are bit flags 1, 2, 4, 8 and 16 that group the tracked fields.
     */
    @Tracked(key = "cfg", mask = 1)
    public ControlGroup config;
    @Tracked(mask = 1)
    public SwitchDevice link;
    @Tracked(mask = 1)
    public LevelPanBase ampSettings;
    @Tracked(mask = 1)
    public DynamicsDevice preamp;
    @Tracked(mask = 2)
    public Control gate;
    public ResponseGraph eqGraph;
    @Tracked(mask = 8)
    public Control dynamics;
    /**
     * The level section of strips that have one ahead of their other dynamics (it carries the
     * input gain and level); null where the strip has none.
     */
    public Control mainControl;
    public ResponseGraph dynamicsGraph;
    /** The strip's DCA assignment, on consoles that report it per strip; else null. */
    public DcaAssignment dcaAssign;
    /** The strip's own mute, where it is a section of its own (a DCA's); else null. */
    public MuteSection muteSection;
    /** The strip's direct output and its effect assignment, on consoles that have them; else null. */
    public lorviDex.blocks.DirectOut direct;
    public lorviDex.blocks.Assignment assign;
    @Tracked(mask = 4)
    public BandShape eq1;
    public ResponseGraph eq1Graph;
    @Tracked(mask = 4)
    public BandShape eq2;
    public ResponseGraph eq2Graph;
    @Tracked(key = "mix", mask = 16)
    public lorviDex.send2.ChannelStrip main;
    /** The strip's own mix with its sends as the sends pages use it; the same object as {@link #main}. */
    public lorviDex.send2.ChannelStrip sendList;
    @Tracked(mask = 1)
    public ChannelGroup channelGroup;
    @Tracked(mask = 1)
    public InsertEffect insert;
    /** The inserts before and after the fader (preIns, postIns) where a mixer has both; else null. */
    public InsertEffect pre, post;
    /**
     * The first and second send taken before the fader and after it, where a console shows them
     * beside the strip; null elsewhere.
     */
    public lorviDex.send2.SendItem preFirst, preSecond, postFirst, postSecond;
    public Parameter<Boolean> enabledState;
    public HelpInfo sendRouting;
    public HelpInfo sendRoutingPost;
    public HelpInfo returnRouting;
    public HelpInfo returnRoutingPost;
    /** Right-hand meters of a stereo strip, beside sendRouting and returnRouting. */
    public HelpInfo sendRouting2;
    public HelpInfo returnRouting2;
    /** The processing sections the console meters with the strip (first and second); else null. */
    public lorviDex.device.DevicePort primaryPort, secondaryPort;
    /** Peak and RMS meters of the strip's level, and its input meters; null where the console sends none. */
    public LevelMeters mix;
    public InputMeters channelRoutes;
    /** Meters of a selected strip's input and output, made by the strip builder. */
    public HelpInfo inputHelp;
    public HelpInfo outputHelp;
    /** Raw views of gate, dynamics and the two EQs, for consoles that offer them; else null. */
    public ModelNode rawGate;
    public ModelNode rawDyn;
    public ModelNode rawEq;
    public ModelNode rawGeq;
    /** Which editor shows the EQs, the gate and the dynamics; null for the default one. */
    public BandRef peqRef;
    public BandRef geqRef;
    public BandRef gateRef;
    public BandRef dynRef;
    public RouteTarget target;
    public Policy policy;
    public boolean active;
    public final Parameter<List<Tag>> devices;
    public Collector collector;
    /** The controller of the strip, where its builder makes one. */
    public lorviDex.control.StripController controller;
    public final EventDispatcher listeners;
    /** The same node as {@link #listeners}: the strip's parts, found by key. */
    public final EventDispatcher components;
    /** The strip's sends as one block, for families that keep them so; null elsewhere. */
    public SendBlock sendBlock;
    /** The strip's output stage (gain and mute), for families that keep it apart; null elsewhere. */
    public AmpState ampState;
    /** What the strip is as a source of the console; null where its builder does not say. */
    public SourceInfo info;
    /** Whether the strip's values changed on the console since they were read. */
    public final State state = new State();

    /** Named controls a console model adds to the strip, found by key; none by default. */
    public final ModelNode controls = new ModelNode();
    
    /** Whether a strip's values changed on the console since they were read. */
    public static final class State {
        private boolean dirty;

        public void markDirty() {
            this.dirty = true;
        }
    }

    public static final class Mono extends ChannelStrip
    {
        public Mono() {
        }

        /**
         * Passing false drops send and return routing, as for Stereo.
         */
        public Mono(final boolean b) {
            if (!b) {
                this.sendRouting = null;
                this.returnRouting = null;
            }
        }
        
        @Override
        public final boolean isStereo() {
            return false;
        }
    }
    
    public static final class Stereo extends ChannelStrip
    {
        /**
         * Passing false drops send and return routing, so getInputRouting then returns null.
         */
        public Stereo(final boolean b) {
            if (!b) {
                this.sendRouting = null;
                this.returnRouting = null;
            }
        }
        
        @Override
        public final boolean isStereo() {
            return true;
        }
    }
}
