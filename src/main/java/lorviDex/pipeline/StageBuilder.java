/*
 * Builds the channel strips of one channel type, one strip per build call, by filling a fresh
 * strip from factory methods that subclasses supply. count is the strip's position within this
 * type and total its position among all strips. advance moves both on and refreshes label, while
 * resetFor rewinds them. In lazy mode the gated parts are built only when the options match this
 * type and count and processing is flagged, and the header's stereo setting follows the match
 * alone. ChainBuilder calls build width times, then calls resetFor and finishNode once per strip.
 */
package lorviDex.pipeline;

import lorviDex.channel6.DataSource;
import lorviDex.help.HelpInfo;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.RouteTarget;
import lorviDex.dynamics2.ParamIds;
import lorviDex.control.Control;
import lorviDex.menu.ModelNode;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.dynamics2.NodeListener;
import lorviDex.dynamics2.SwitchDevice;
import lorviDex.band.BandGroup;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.itemtree.ItemGroup;
import lorviDex.itemtree.MenuItem;
import lorviDex.gating.Collector;
import lorviDex.channels3.Channel;
import lorviDex.routing.RoutingSpec;
import lorviDex.control.ControlRegistry;
import lorviDex.context.ChannelContext;
import lorviDex.param.Parameter;
import lorviDex.control.BandShape;

/**
 * Abstract base class responsible for constructing and initializing the channel strips of a single channel type.
 *
 * @param <TSource> the type of DataSource provided by the node
 */
public abstract class StageBuilder<TSource extends DataSource<?>> {
    /**
     * Text of count plus one: count 0 gives "1" and count 2 gives "3". Refreshed by advance and
     * resetFor.
     */
    protected String label;
    public final Channel target;
    /** The same channel type as {@link #target}. */
    public final Channel channel, deviceType;
    public final TSource node;
    public ChannelStrip result;
    /**
     * Position of the current strip among all strips of the chain. ChainBuilder sets it before
     * this type's first build.
     */
    public int total;
    /**
     * Recomputed by updateFlags at the start of each build, and decides whether the gated parts
     * are built.
     */
    protected boolean gatesEnabled;
    protected final ChainBuilder<TSource> parent;
    public final ControlRegistry timer;
    /**
     * Zero-based index of the current strip within this channel type.
     */
    public int count;
    /**
     * Passed to the header builder's setStereo, and also recomputed on each build.
     */
    private boolean dynamicEnabled;
    public final MenuItem context;
    public final RoutingSpec settings;
    public final boolean lazy;
    public final ChannelContext options;
    /** The same objects as {@link #node}, {@link #timer} and {@link #settings}. */
    public final TSource device;
    public final ControlRegistry bus;
    public final RoutingSpec ids;
    /**
     * The strip from the last build, kept when the next build starts.
     */
    public ChannelStrip previous;

    /**
     * Takes the source, lazy flag and options from the parent, and routing and timer from the
     * source. label starts as "1" because count is still 0.
     */
    public StageBuilder(ChainBuilder<TSource> parent, Channel channel) {
        this.parent = parent;
        this.target = channel;
        this.channel = this.deviceType = channel;
        this.node = parent.source;
        this.lazy = parent.flag;
        this.options = parent.options2;
        this.settings = this.node.routing;
        this.timer = this.node.getTimer();
        this.device = this.node;
        this.bus = this.timer;
        this.ids = this.settings;
        this.label = this.nextName();
        this.context = this.node.createItem();
    }

    public ChannelStrip build() {
        this.previous = this.result;
        // Flags must be set before any factory runs, since the header's stereo setting and the
        // whole gated block read them.
        this.updateFlags();
        this.result = this.createInitialState();
        ItemGroup group = new ItemGroup();
        // The item group is keyed by the strip's overall position: the strip at total 3 gets key
        // "3".
        group.key = String.valueOf(this.total);
        group.children = this.context.children();
        this.result.listeners.setItem(group);
        this.result.target = this.createConfig();
        // Help info is created only when the route target is selected.
        if (this.result.target.selected) {
            this.result.inputHelp = new HelpInfo();
            this.result.outputHelp = new HelpInfo();
        }
        this.result.setPreamp(this.createRaw());
        this.result.setConfig(this.createBody());
        ChannelStripBuilder header;
        // The main section is set only when the subclass supplies a header builder.
        if ((header = this.createHeader()) != null) {
            this.result.setMain(header.setStereo(this.dynamicEnabled).build());
        }
        // All of this block is skipped when gates are off, which in lazy mode happens when the
        // options don't match or processing is off.
        if (this.gatesEnabled) {
            this.result.setGate(this.createInput());
            ChannelStrip strip = this.result;
            strip.rawGate = this.createRawGate();
            // A raw part is optional. When present, its item becomes a separator that is not
            // checkable, gets a key, a category and the standard item it replaces, and is added as
            // a child of the strip's listeners.
            if (strip.rawGate != null) {
                MenuItem menuItem = strip.rawGate.asItem();
                menuItem.key = "rawGate";
                menuItem = menuItem.setSeparator();
                menuItem = menuItem.setCheckable(false);
                menuItem.category = 3;
                menuItem.replaces = "gate";
                strip.listeners.addChild(strip.rawGate, false);
            }
            this.result.setDynamics(this.createLayer());
            strip.rawDyn = this.createRawDyn();
            // Same pattern as the raw gate, with category 5, replacing "dyn".
            if (strip.rawDyn != null) {
                MenuItem menuItem = strip.rawDyn.asItem();
                menuItem.key = "rawDyn";
                menuItem = menuItem.setSeparator();
                menuItem = menuItem.setCheckable(false);
                menuItem.category = 5;
                menuItem.replaces = "dyn";
                strip.listeners.addChild(strip.rawDyn, false);
            }
            this.result.setEq1(this.createLayout());
            strip.rawEq = this.createRawEq();
            // Same pattern, with category 4, replacing "peq".
            if (strip.rawEq != null) {
                MenuItem menuItem = strip.rawEq.asItem();
                menuItem.key = "rawEq";
                menuItem = menuItem.setSeparator();
                menuItem = menuItem.setCheckable(false);
                menuItem.category = 4;
                menuItem.replaces = "peq";
                strip.listeners.addChild(strip.rawEq, false);
            }
            this.result.setEq2(this.createCondition());
            strip.rawGeq = this.createRawGeq();
            // Same pattern, with category 4, replacing "geq".
            if (strip.rawGeq != null) {
                MenuItem menuItem = strip.rawGeq.asItem();
                menuItem.key = "rawGeq";
                menuItem = menuItem.setSeparator();
                menuItem = menuItem.setCheckable(false);
                menuItem.category = 4;
                menuItem.replaces = "geq";
                strip.listeners.addChild(strip.rawGeq, false);
            }
            strip.channelGroup = this.createGroups();
            if (strip.channelGroup != null) {
                MenuItem menuItem = strip.channelGroup.asItem();
                menuItem.key = "grp";
                menuItem.label = "Groups";
                menuItem.category = 9;
                strip.listeners.addChild(strip.channelGroup, false);
            }
            strip.ampSettings = this.createDelay();
            // Delay is attached under the delay parameter id rather than added as a child.
            if (strip.ampSettings != null) {
                MenuItem menuItem = strip.ampSettings.asItem();
                menuItem.label = "Delay";
                menuItem.category = 16;
                strip.listeners.attach(strip.ampSettings, ParamIds.delay);
            }
            this.result.setEnabledState(this.createEnabledGate());
            strip.insert = this.createInsert();
            if (strip.insert != null) {
                MenuItem menuItem = strip.insert.asItem();
                menuItem.label = "Insert";
                menuItem.category = 15;
                strip.listeners.attach(strip.insert, ((ParamIds.Insert) null).ids);
            }
            // Pre and post sends without their own routing share the strip's send routing; routing
            // they already have is kept.
            if (strip.pre != null && strip.pre.routing == null) {
                strip.pre.routing = strip.sendRouting;
            }
            if (strip.post != null && strip.post.routing == null) {
                strip.post.routing = strip.sendRouting;
            }
        }
        // From here on, every step runs whether or not gates are on.
        this.result.controller = this.createController();
        final lorviDex.dynamics2.ProcessorSection section = this.createProcessorSection();
        if (section != null) {
            this.result.listeners.addChild(section, false);
        }
        // finishNode calls collect on the collector made here, so it must be non-null for the
        // default finishNode.
        this.result.collector = this.createContext();
        this.result.setLink(this.createExtra());
        // onBuilt sees the strip once all its parts are set, but before the node listener and the
        // frame are attached.
        this.onBuilt(this.result);
        this.result.listeners.addChild(new NodeListener(this.result, this.node), false);
        this.result.listeners.attach(this.node, this.node.frame);
        // Moves count and total on, so the next build call gets the next position and name.
        this.advance();
        return this.result;
    }

    protected Collector createContext() {
        return new Collector(this.result);
    }

    /**
     * Without lazy mode both flags are true. In lazy mode a match sets dynamicEnabled, and sets
     * gatesEnabled only if the options flag processing. No match clears both.
     */
    protected final void updateFlags() {
        this.gatesEnabled = !this.lazy;
        this.dynamicEnabled = !this.lazy;
        if (this.lazy) {
            boolean y = this.computeGate();
            this.gatesEnabled = (y && this.parent.options2.flags.processing);
            this.dynamicEnabled = y;
        }
    }

    /**
     * Called once per strip after all strips exist, so overrides can read the whole strips array.
     * The default just runs the strip's collector.
     */
    public void finishNode(int index, ChannelStrip strip, ChannelStrip[] strips) {
        strip.collector.collect();
    }

    protected final boolean isDynamic() {
        return this.dynamicEnabled;
    }

    public void onBuilt(ChannelStrip result) {
    }

    protected abstract Parameter<Boolean> createEnabledGate();

    public RouteTarget createConfig() {
        return this.getDefaultConfig();
    }

    /** The route target of the strip being built: its position and channel type. */
    public RouteTarget getDefaultConfig() {
        return new RouteTarget(this.total, this.target);
    }

    protected abstract ControlGroup createBody();

    protected abstract DynamicsDevice createRaw();

    protected abstract ChannelStripBuilder<?> createHeader();

    protected ModelNode createRawGate() {
        return null;
    }

    protected abstract Control createInput();

    protected ModelNode createRawDyn() {
        return null;
    }

    protected Control createLayer() {
        return null;
    }

    protected ModelNode createRawEq() {
        return null;
    }

    protected abstract BandGroup createLayout();

    protected ModelNode createRawGeq() {
        return null;
    }

    protected abstract BandShape createCondition();

    protected abstract ChannelGroup createGroups();

    protected abstract LevelPanBase createDelay();

    protected SwitchDevice createExtra() {
        return null;
    }

    public ChannelStrip createInitialState() {
        // Channel type id 8 gets a strip built with routing kept; every other type a plain one.
        if (this.target.id == 8) {
            return new ChannelStrip.Mono(true);
        }
        return new ChannelStrip.Mono();
    }

    protected InsertEffect createInsert() {
        return null;
    }

    /** The controller of the strip; none by default. */
    protected lorviDex.control.StripController createController() {
        return null;
    }

    /** A processing section of the strip beside its standard parts; none by default. */
    protected lorviDex.dynamics2.ProcessorSection createProcessorSection() {
        return null;
    }

    /**
     * Asks the parent's options whether this channel type at the current count matches in the
     * source's mixer.
     */
    private boolean computeGate() {
        return this.parent.options2.matches(this.target, this.count, this.node.mixer);
    }

    public String nextName() {
        return String.valueOf(this.count + 1);
    }

    /**
     * Must follow each strip; otherwise the next strip reuses the same total, count and label.
     */
    public void advance() {
        ++this.count;
        ++this.total;
        this.label = this.nextName();
    }

    /**
     * Starts this type over at chain position node. For example, resetFor(5) makes the next strip
     * count 0, total 5 and label "1".
     */
    public void resetFor(int node) {
        this.count = 0;
        this.total = node;
        this.label = this.nextName();
    }
}
