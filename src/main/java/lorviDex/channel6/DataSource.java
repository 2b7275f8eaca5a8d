package lorviDex.channel6;

import lorviDex.analysis.Analyzer;
import lorviDex.channels3.Channel;
import lorviDex.channels3.Element;
import lorviDex.choice.ChoiceOption;
import lorviDex.console.Slot;
import lorviDex.connection.EventBus;
import lorviDex.context.ChannelContext;
import lorviDex.control.ControlRegistry;
import lorviDex.control3.ChannelDevice;
import lorviDex.device2.Device;
import lorviDex.effects.EffectBank;
import lorviDex.extension.Extension;
import lorviDex.extra.ExtraState;
import lorviDex.itemtree.MenuItem;
import lorviDex.layers.LayerFactory;
import lorviDex.lazy.IntPair;
import lorviDex.lazy.LazyValue;
import lorviDex.menu.EventDispatcher;
import lorviDex.itemtree.ItemGroup;
import lorviDex.meters.Meter;
import lorviDex.mixers2.MixerGroup;
import lorviDex.collect.Cues;
import lorviDex.events.EventSource;
import lorviDex.mutegroup.MuteGroup;
import lorviDex.notice.Notice;
import lorviDex.observable.Observables;
import lorviDex.options.OptionSource;
import lorviDex.params.ParameterFactory;
import lorviDex.params3.ParamFactory;
import lorviDex.pipeline.NodeSource;
import lorviDex.playback.PlaybackListener;
import lorviDex.playback.PolicyHost;
import lorviDex.routing.RoutingSpec;
import lorviDex.routetypes.Routes;
import lorviDex.scenes.SceneStore;
import lorviDex.send2.SendItem;
import lorviDex.send2.Signal;
import lorviDex.sends.SendTarget;
import lorviDex.waiting.NoopWaitable;
import lorviDex.waiting.Waitable;
import lorviDex.session.Context;
import lorviDex.settings.SettingsModel;
import lorviDex.show.ShowView;
import lorviDex.slots.SlotRegistry;
import lorviDex.solo.SoloState;
import lorviDex.sources.SourceSet;
import lorviDex.source.ChannelSource;
import lorviDex.strip.StripEntry;
import lorviDex.strip.StripInfo;
import lorviDex.strips.ChannelStrip;
import lorviDex.track.Track;
import lorviDex.util.Pair;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.view.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One mixer as the app works with it, connected or offline: the layout of its channel types, the
 * strips built from it, the console parameters with their factory and registry, and the parts each
 * console family supplies through the create hooks (routing spec, effects, mute groups, mic inputs,
 * tracks, analyzer, meter ...).
 *
 * <p>Life cycle: the constructor makes the mixer layout; {@link #load} builds routing, mic inputs,
 * effects and the strips; {@link #connect} makes the mute groups and the session-bound parts and
 * then runs {@link #start}.
 */
public abstract class DataSource<T extends MixerBase> {
    public final Device device;
    /** The same object as {@link #device}. */
    public final Device host;
    /** The channel layout of the console. {@link #layout} is the same object. */
    public final T mixer;
    public final T layout;
    /** The channel layout; the same object as {@link #mixer}. */
    public final T channelMap;
    /** The channel layout under the name some families read it by; the same object as {@link #mixer}. */
    public final T options;
    /** The channel layout under the name the routing pages read its types by; the same object as {@link #mixer}. */
    public final T channelList;
    /** Makes the console parameters; {@link #params} and {@link #parameters} are the same object. */
    public final ParameterFactory factory;
    public final ParameterFactory params;
    public final ParameterFactory parameters;
    /** The same object as {@link #factory}. */
    public final ParameterFactory paramTable;
    /** Holds the console parameters; {@link #controls} is the same object. */
    public final ControlRegistry registry;
    public final ControlRegistry controls;

    /** The registry of the console parameters; the same object as {@link #controls}. */
    public final ControlRegistry controls() {
        return this.controls;
    }

    /** Helpers of the session, found by their class. */
    public final Services services = new Services();
    /** The same object as {@link #services}. */
    public final Services modules = services;
    /** The same object as {@link #services}; the routing pages find the console's routing helpers in it. */
    public final Services router = services;
    /** Helpers a console model keeps for the length of its session (listeners on its values). */
    public final List<Object> hooks = new ArrayList<>();
    /** Model nodes that are not part of a strip (automix, routing ...), found by key. */
    public final EventDispatcher root = new EventDispatcher();
    /** The same node as {@link #root}; bindings subscribe to its children by key. */
    public final EventDispatcher dispatcher = root;
    /** The routing sections among the nodes of {@link #root}, found by their type. */
    public final Routes routes = new Routes(this);
    public final Flags flags = new Flags();
    /** The same object as {@link #flags}. */
    public final Flags preferences = flags;
    /** The connection events of this mixer's session; {@link #notifier} is the same object. */
    public final EventBus connection = new EventBus();
    public final EventBus notifier = connection;
    /** The console's own channel selection controls; the base getters give none. */
    public ChannelControls channelControls = new ChannelControls();
    /** The view state the model trees of the strips are attached to, such as the selected band. */
    public final lorviDex.ui.Frame frame = new lorviDex.ui.Frame();
    /** Whether any strip is soloed, and clearing all solos. */
    public final SoloState soloState = new SoloState(this);
    /** Counts the changes of layout and routing; {@link #fireChanged} tells its listeners. */
    public final Observables<Integer> revision = Observables.create(0);
    /** Numbered events of the session; event 1 is a change of layout or routing ({@link #fireChanged}). */
    public final EventSource events = new EventSource();

    /**
     * Every strip, in layout order. {@link #channels} and {@link #channelNames} are the same array.
     */
    public ChannelStrip[] strips = new ChannelStrip[0];
    public ChannelStrip[] channels = strips;
    public ChannelStrip[] channelNames = strips;

    /**
     * Ranges and scales of the console's values; {@link #constants}, {@link #converters},
     * {@link #styles}, {@link #resources} and {@link #definitions} are the same object.
     */
    public RoutingSpec routing;
    /** The same object as {@link #routing}, under the name the mixer engines read it by. */
    public RoutingSpec config;
    public RoutingSpec definitions;
    public RoutingSpec constants;
    public RoutingSpec converters;
    public RoutingSpec styles;
    public RoutingSpec resources;
    public EffectBank<?> effects;
    /** The same object as {@link #effects}: the FX racks, with their sends and returns. */
    public EffectBank<?> fxReturn;
    /** The same object as {@link #effects}. */
    public EffectBank<?> fxRack;
    /** The console's insert bank, whose slots are {@link lorviDex.inserts.InsertSlot}s; null where it has none. */
    public EffectBank<?> inserts;
    public MuteGroup[] muteGroups = new MuteGroup[0];
    /** The bands of the console's graphic EQ; none where the family does not say how many. */
    public final Bands bands = new Bands();
    public Track[] tracks = new Track[0];
    /** The strips of the console's outputs (such as headphone outputs) where a family keeps them apart; none by default. */
    public ChannelStrip[] outputChannels = new ChannelStrip[0];
    /** Mic inputs (gain and phantom power) and the ranges of them that each input block covers. */
    public List<MicSettings> entries = Collections.emptyList();
    public List<IntPair> groups = Collections.emptyList();
    /**
     * What a layer can follow, with the source id as the option's index; filled by the console's
     * model when it lists them.
     */
    @SuppressWarnings("unchecked")
    public ChoiceOption<ChannelSource>[] sources = new ChoiceOption[0];
    /** The source a layer follows by default, by the index of the layout variant in use. */
    public ChannelSource[] defaultSources = {new ChannelSource.Named("Default")};
    /** The mixes a strip can send to, as the level views list them. */
    public ChoiceOption[] choices = new ChoiceOption[0];
    public Analyzer analyzer;
    public Meter meter;
    public Extension extension;
    public SettingsModel settings;
    public SceneStore scenes;
    public ShowView show;
    /** The same object as {@link #show}. */
    public ShowView showControl;
    public ViewModel view;
    public PolicyHost policyHost;
    public ChannelDevice channelDevice;
    public SourceSet sourceSet;
    public PlaybackListener playbackListener;
    /** The status readings of the whole console, for families whose meter data carries them; else null. */
    public lorviDex.status.MixerStatus status;
    /** The console's lists of shows, scenes and other memories; null where it has none. */
    public SlotRegistry slots;
    /** The lists of the console's current show (0 cues, 1 scenes, 2 snippets); null where it has none. */
    public List<lorviDex.param.Parameter<Cues<?>>> cues;
    private LayerFactory layerFactory;
    private boolean offline = true;

    /** The strips of a channel type, in layout order. */
    public java.util.List<ChannelStrip> stripsOf(lorviDex.channels3.Channel type) {
        java.util.List<ChannelStrip> list = new java.util.ArrayList<>();
        for (ChannelStrip strip : strips) {
            if (strip != null && strip.target != null && strip.target.channel == type) {
                list.add(strip);
            }
        }
        return list;
    }

    /** The same as {@link #stripsOf}. */
    public java.util.List<ChannelStrip> select(lorviDex.channels3.Channel type) {
        return stripsOf(type);
    }

    /** The source with the id, or null when there is none. */
    public ChannelSource getSource(int id) {
        for (ChoiceOption<ChannelSource> option : sources) {
            if (option != null && option.index == id) {
                return option.value;
            }
        }
        return null;
    }

    /** The mix of a source id as sends on fader list it, or null when the source is none. */
    public lorviDex.sends.SendInfo getSend(int id) {
        final ChannelSource source = getSource(id);
        return source instanceof lorviDex.sends.SendInfo ? (lorviDex.sends.SendInfo) source : null;
    }

    public DataSource(Device device) {
        this.device = this.host = device;
        this.root.asItem().key = "root";
        this.registry = this.controls = this.createRegistry();
        this.factory = this.params = this.parameters = this.paramTable = new ParamFactory(this.registry);
        this.mixer = this.layout = this.channelMap = this.options = this.channelList = this.createMixer();
        if (this.mixer != null) {
            this.mixer.source = this;
        }
    }

    /**
     * The registry of the console parameters; runs from the constructor. The default one keeps the
     * values and sends nothing, as offline.
     */
    protected ControlRegistry createRegistry() {
        return new ControlRegistry() {
        };
    }

    /** The channel layout of this console; runs from the constructor. */
    protected abstract T createMixer();

    /** Makes the builder of the strips. */
    public abstract NodeSource createNodeSource(ChannelContext options);

    /** The value behind one strip (its source or its level, by tag), made on demand. */
    public abstract LazyValue createStripValue(ChannelStrip strip, int tag);

    /**
     * Builds everything that does not need a session: routing spec, mic inputs, the strips,
     * effects, tracks, analyzer and meter.
     */
    public void load(ChannelContext options) {
        this.initChannels(options);
        this.routing = this.constants = this.converters = this.styles = this.resources = this.definitions = this.config = this.createRoutingSpec();
        final Pair<List<MicSettings>, List<IntPair>> mics = this.createMicInputs();
        if (mics != null) {
            if (mics.first != null) {
                this.entries = mics.first;
            }
            if (mics.second != null) {
                this.groups = mics.second;
            }
        }
        this.setStrips(this.createNodeSource(options).build());
        this.choices = this.createMixChoices();
        // Each strip's level views (its level, on and pan as sends on fader show them) and send menus.
        for (ChannelStrip strip : this.strips) {
            if (strip != null && strip.main != null) {
                strip.main.buildStrip(strip, this);
            }
        }
        // The strips' values under "ch", each strip keyed by its index (paths such as
        // "ch.0.main.fader", as the API services name them).
        final lorviDex.menu.ModelNode ch = new lorviDex.menu.ModelNode("ch");
        for (ChannelStrip strip : this.strips) {
            if (strip != null && strip.listeners.asItem().key != null) {
                ch.addChild(strip.listeners, false);
            }
        }
        this.root.addChild(ch, false);
        // After the strips: effect racks look up their send and return strips when they are made.
        this.effects = this.fxReturn = this.fxRack = this.createEffectBank();
        // The racks under "fx" beside "ch" (paths such as "fx.slots.0", as the effect pages follow them).
        if (this.effects != null) {
            this.root.attach(this.effects, "fx");
        }
        this.tracks = this.createTracks();
        this.analyzer = this.createAnalyzer();
        this.meter = this.createMeter();
        this.extension = this.createExtension();
        this.settings = this.createSettings();
        this.scenes = this.createPersistence();
        this.show = this.showControl = this.createShowView();
        this.view = this.createViewModel();
        this.policyHost = this.createPolicyHost();
        this.channelDevice = this.createDevice();
        this.sourceSet = this.createSourceSet();
        this.playbackListener = this.createPlaybackListener();
        this.layerFactory = this.createLayerFactory();
    }

    /**
     * The mixes the strips send to, in strip order, each with the index of its strip as its id
     * (the bus index of the sends to it).
     */
    private ChoiceOption[] createMixChoices() {
        final boolean[] mixes = new boolean[this.strips.length];
        for (ChannelStrip strip : this.strips) {
            if (strip != null && strip.main != null && strip.main.sends != null) {
                for (SendItem send : strip.main.sends) {
                    if (send != null && send.busIndex >= 0 && send.busIndex < mixes.length) {
                        mixes[send.busIndex] = this.strips[send.busIndex] != null;
                    }
                }
            }
        }
        final List<ChoiceOption> list = new ArrayList<>();
        for (int i = 0; i < mixes.length; i++) {
            if (mixes[i]) {
                list.add(ChoiceOption.of(this.strips[i], i));
            }
        }
        return list.toArray(new ChoiceOption[0]);
    }

    /**
     * Takes values for a task that changes many of them (such as applying a tap to every strip); by
     * default each value is set at once, without waiting for the console to confirm it.
     */
    public Waitable createBatch() {
        return new NoopWaitable();
    }

    /** Makes the parts bound to the session, then runs {@link #start}. */
    public void connect(Context context) {
        this.offline = context.settings.offline;
        this.muteGroups = this.createMuteGroups(context);
        this.start(context);
        this.afterLoad(context);
    }

    public final void setStrips(ChannelStrip[] strips) {
        this.strips = this.channels = this.channelNames = strips;
    }

    public boolean isOffline() {
        return this.offline;
    }

    /** The strip of a channel slot, by its index in the strips. */
    public ChannelStrip slot(int index) {
        return this.strips[index];
    }

    /**
     * Whether a bus's tap setting is written to the sends that feed the bus; false where the
     * console applies it to the sends itself.
     */
    public boolean isTapEnabled() {
        return true;
    }

    public boolean isReady() {
        return this.flags.ready;
    }

    public final Device getDevice() {
        return this.device;
    }

    /** The same as {@link #getRegistry()}. */
    public final ControlRegistry getControls() {
        return this.registry;
    }

    public final ControlRegistry getRegistry() {
        return this.registry;
    }

    /** The channel layout of the console; the same as {@link #mixer}. */
    public final T getMixer() {
        return this.mixer;
    }

    /** The registry the console's values and messages go through; the same as {@link #registry}. */
    public final ControlRegistry getChannel() {
        return this.registry;
    }

    /** The session the registry is bound to; null while no mixer is connected. */
    public final lorviDex.session.BaseSession<?, ?> getStateSource() {
        return this.registry.getSession();
    }

    /** The same as {@link #getStateSource()}. */
    public final lorviDex.session.BaseSession<?, ?> openChannel() {
        return getStateSource();
    }

    /** The same as {@link #getStateSource()}. */
    public final lorviDex.session.BaseSession<?, ?> session() {
        return getStateSource();
    }

    /**
     * The network address of the connected mixer, as its session reports it; the address is
     * unknown (null) while no session is bound.
     */
    public final lorviDex.network.NetworkInfo getConnection() {
        final lorviDex.session.BaseSession<?, ?> session = this.registry.getSession();
        final lorviDex.network.NetworkInfo info = session == null ? null : session.createTransport();
        return info != null ? info : new lorviDex.network.NetworkInfo(null);
    }

    /** What the mixer's datagrams go out through: the byte sink among its services, or null. */
    public Object getTransport() {
        return this.services.get(lorviDex.udp.ByteSink.class);
    }

    /** Work done with the session of the connected mixer. */
    public interface SessionTask {
        void run(lorviDex.session.BaseSession<?, ?> session) throws java.io.IOException;
    }

    /**
     * Runs the task with the session the registry is bound to; fails when no mixer is connected.
     * A task that fails reports its error through the session.
     */
    public void execute(SessionTask task) throws java.io.IOException {
        final lorviDex.session.BaseSession<?, ?> session = this.registry.getSession();
        if (session == null) {
            throw new java.io.IOException("Not connected to a mixer");
        }
        try {
            task.run(session);
        } catch (java.io.IOException e) {
            session.onError(e.getMessage());
        }
    }

    /** The same as {@link #getRegistry()}. */
    public final ControlRegistry getHost() {
        return this.registry;
    }

    /** The registry that the strip builders register their parameters with. */
    public ControlRegistry getTimer() {
        return this.registry;
    }

    public final LayerFactory getLayerFactory() {
        return this.layerFactory;
    }

    /** The strip at an index, or null outside the strips. */
    /** The strips that pass the test, in strip order. */
    public final List<ChannelStrip> filter(java.util.function.Predicate<ChannelStrip> test) {
        final List<ChannelStrip> list = new ArrayList<>();
        for (ChannelStrip strip : strips) {
            if (test.test(strip)) {
                list.add(strip);
            }
        }
        return list;
    }

    public final ChannelStrip getStrip(int index) {
        return index >= 0 && index < this.strips.length ? this.strips[index] : null;
    }

    /** The strips whose index lies in the range of the element. */
    public List<ChannelStrip> stripsFor(Element element) {
        final List<ChannelStrip> list = new ArrayList<>();
        for (ChannelStrip strip : this.strips) {
            if (strip != null && strip.target != null && strip.target.index >= 0 && element.covers(strip.target.index)) {
                list.add(strip);
            }
        }
        return list;
    }

    public final List<ChannelStrip> getStrips(Channel channel) {
        return this.stripsFor(channel);
    }

    /** One entry per strip of the channel type, labelled with the strip's name as it is now. */
    public final List<lorviDex.items.Item> listItems(Channel channel) {
        final List<lorviDex.items.Item> items = new ArrayList<>();
        for (ChannelStrip strip : this.stripsFor(channel)) {
            items.add(new lorviDex.items.Item.LabelItem(strip.toString()));
        }
        return items;
    }

    /**
     * The level every strip has besides its sends, its main fader (level id -1), as the mix lists
     * name it: the main strip of the mixer; null where the layout has none.
     */
    public lorviDex.levels.LevelOption getDefaultLevel() {
        final int main = this.mixer.main.start;
        return this.mixer.main.width > 0 && main >= 0 && main < this.strips.length ? this.strips[main] : null;
    }

    /** The strip a send goes to. */
    public ChannelStrip stripFor(SendItem send) {
        return this.strips[send.busIndex];
    }

    /** The send of a strip to the bus at an index, or null when the strip has none. */
    public final SendItem findSend(ChannelStrip strip, int busIndex) {
        if (strip.main == null || strip.main.sends == null) {
            return null;
        }
        for (SendItem send : strip.main.sends) {
            if (send != null && send.busIndex == busIndex) {
                return send;
            }
        }
        return null;
    }

    /** The parameters of a strip's send to the bus at an index. */
    public SendTarget sendTarget(ChannelStrip strip, int busIndex) {
        final SendItem send = this.findSend(strip, busIndex);
        if (send == null) {
            return SendTarget.none();
        }
        return new SendTarget(send, send.levelAutomation, send.onAutomation, send.panAutomation, send);
    }

    /**
     * A feed of a strip as its level views show it: -1 the fader to the main mix (with the main
     * assign switch), -2 the fader alone, -4 the preamp gain in place of the fader, and an index
     * of 0 or more the send to the bus at that index. A strip without the feed gives one with no
     * values.
     */
    public Signal findSignal(ChannelStrip strip, int index) {
        if (index >= 0) {
            final SendItem send = this.findSend(strip, index);
            return send == null ? Signal.none() : new Signal(send.levelAutomation, send.getOn(), send.getPan(), null);
        }
        final lorviDex.send2.ChannelStrip mix = strip.main;
        if (mix == null) {
            return Signal.none();
        }
        if (index == -4) {
            return new Signal(strip.preamp == null ? null : strip.preamp.gain, mix.on, mix.pan, null);
        }
        return new Signal(mix.fader, mix.on, mix.pan, index == -1 ? mix.stereoOn : null);
    }

    /**
     * What a strip's row of the mixing view stands for: the strip's send to the mix at the row,
     * named after that mix, with the send's level and pan; on the strip's own row (below 0) its
     * feed as {@link #findSignal} gives it, with no name.
     */
    public StripInfo getInfo(ChannelStrip strip, int row) {
        if (row < 0) {
            final Signal own = this.findSignal(strip, row);
            return new StripInfo(null, own.level, own.pan);
        }
        final ChannelStrip mix = this.getStrip(row);
        final String name = mix != null ? mix.toString() : String.valueOf(row + 1);
        final SendItem send = this.findSend(strip, row);
        if (send == null) {
            return new StripInfo(name, null, null);
        }
        return new StripInfo(name, send.levelAutomation, send.panAutomation);
    }

    /** What the header of a row of the mixing view shows: the mix at the row; null for none. */
    public StripEntry getEntry(int row) {
        final ChannelStrip mix = this.getStrip(row);
        if (mix == null) {
            return null;
        }
        return new StripEntry() {
            @Override
            public String getName() {
                return mix.toString();
            }

            @Override
            public float getColor() {
                return com.badlogic.gdx.graphics.Color.WHITE.toFloatBits();
            }
        };
    }

    /**
     * Lays the channel ranges out again after channel types changed their width: a strip that
     * this moves into or out of its type's range becomes active or inactive; the others keep what
     * the model set (such as a strip it swapped for another).
     */
    public void updateRouting() {
        final boolean[] before = new boolean[this.strips.length];
        for (int i = 0; i < before.length; i++) {
            before[i] = inRange(this.strips[i]);
        }
        this.mixer.buildRanges();
        for (int i = 0; i < before.length; i++) {
            if (inRange(this.strips[i]) != before[i]) {
                this.strips[i].active = !before[i];
            }
        }
    }

    private static boolean inRange(ChannelStrip strip) {
        if (strip == null || strip.target == null || strip.target.channel == null) {
            return true;
        }
        final Channel type = strip.target.channel;
        return strip.target.index >= type.start && strip.target.index < type.start + type.width;
    }

    /** Tells the listeners of {@link #revision} that layout or routing changed. */
    public void fireChanged() {
        this.revision.setValue(this.revision.getValue() + 1, this);
        this.events.fire(1);
    }

    public final EventSource getEvents() {
        return this.events;
    }

    /**
     * The items of the strip parameters (paths under a strip's listeners, such as "mix.lvl"), one
     * per key over all strip types.
     */
    public MenuItem getItemGroup() {
        final ItemGroup group = new ItemGroup();
        for (ChannelStrip strip : this.strips) {
            if (strip == null) {
                continue;
            }
            for (MenuItem item : strip.listeners.asItem().children()) {
                if (group.childByKey(item.key) == null) {
                    // Added to the list directly: the items stay children of their strip's group.
                    group.children.add(item);
                }
            }
        }
        return group;
    }

    /** A menu item for a new strip; the strip builders hang the strip's items below it. */
    public MenuItem createItem() {
        return new MenuItem();
    }

    // Hooks with a default; console families override what they have.

    /** Runs first in {@link #load}, before anything else is created. */
    public void initChannels(ChannelContext options) {
    }

    /** The value contexts of the console; by default none is known. */
    public RoutingSpec createRoutingSpec() {
        return new RoutingSpec.Unknown(this);
    }

    /** Mic inputs and their ranges; either may be null. */
    public Pair<List<MicSettings>, List<IntPair>> createMicInputs() {
        return null;
    }

    public EffectBank<?> createEffectBank() {
        return null;
    }

    public Track[] createTracks() {
        return new Track[0];
    }

    public MuteGroup[] createMuteGroups(Context context) {
        return new MuteGroup[0];
    }

    /** Runs when the session starts, after the mute groups exist. */
    public void start(Context context) {
    }

    /** Runs after {@link #start}, once every part is in place. */
    public void afterLoad(Context context) {
    }

    /** A notice the console sent. */
    public void onNotice(Notice notice, Context context) {
    }

    /** Makes the registry of the actions that can be assigned for this mixer. */
    public lorviDex.registry.ActionRegistry createActionRegistry(lorviDex.context.Context context) {
        return new lorviDex.registry.DefaultActionRegistry(context);
    }

    public OptionSource optionSource() {
        return null;
    }

    /** The same as {@link #optionSource()}. */
    public final OptionSource getConfig() {
        return this.optionSource();
    }

    /**
     * The input that the source parameter of a strip selects, as its routing choice and group;
     * null where the console offers no routing choices or the strip has no source.
     */
    public lorviDex.param.Parameter<Pair<OptionGroup<OptionItem>, OptionItem>> sourceSelection(ChannelStrip strip) {
        final OptionSource options = this.optionSource();
        final lorviDex.param.Parameter<Integer> source = strip == null || strip.config == null ? null : strip.config.getSource();
        if (options == null || source == null) {
            return null;
        }
        return new lorviDex.options.SourceSelection(source, options);
    }

    public MixerGroup automixGroup() {
        return null;
    }

    public Analyzer createAnalyzer() {
        return null;
    }

    public Meter createMeter() {
        return null;
    }

    public Extension createExtension() {
        return null;
    }

    public SettingsModel createSettings() {
        return null;
    }

    public SceneStore createPersistence() {
        return null;
    }

    public ShowView createShowView() {
        return null;
    }

    public ViewModel createViewModel() {
        return null;
    }

    public PolicyHost createPolicyHost() {
        return null;
    }

    public ChannelDevice createDevice() {
        return null;
    }

    public SourceSet createSourceSet() {
        return null;
    }

    public PlaybackListener createPlaybackListener() {
        return null;
    }

    /** The playback listener of the mixer; where the family has none, one that ignores every call. */
    public PlaybackListener getPlaybackListener() {
        return this.playbackListener != null ? this.playbackListener : IGNORED_PLAYBACK;
    }

    private static final PlaybackListener IGNORED_PLAYBACK = new lorviDex.config.PlaybackHandler(null);

    /** The factory of the layers of the mixer view; the default makes plain layers. */
    public LayerFactory createLayerFactory() {
        return new LayerFactory();
    }

    /** The meter subscriptions of a new session with the console; none by default. */
    public lorviDex.session.Session createSession() {
        return null;
    }

    /** The signal generators of the console, none by default. */
    public Slot[] getSlots() {
        return new Slot[0];
    }

    public ExtraState extraState() {
        return null;
    }

    public int extraCount() {
        return 0;
    }

    /** Bit set of the optional features of the console. */
    public int featureMask() {
        return 0;
    }

    /** Delay of the console in samples. */
    public int getLatency() {
        return 0;
    }

    /** State flags of the session. */
    public static final class Flags {
        /** Set once the console has answered. */
        public volatile boolean ready;
        /** Set while the session keeps its notices (such as the end of a sync) to itself. */
        public volatile boolean muted;
    }

    /** The number of bands of a console's graphic EQ. */
    public static final class Bands {
        public int size;

        public int count() {
            return this.size;
        }
    }

    /** Helpers of a session, one per class, found by class. */
    public static final class Services {
        private final List<Object> services = new ArrayList<>();

        public void register(Object service) {
            this.services.add(service);
        }

        /** The same as {@link #get}. */
        public <S> S find(Class<S> type) {
            return get(type);
        }

        /** The first helper of the class, seen as the given type; null when there is none or it is not of that type. */
        public <S> S find(Class<?> type, Class<S> as) {
            Object service = get(type);
            return as.isInstance(service) ? as.cast(service) : null;
        }

        /** The first helper that is an instance of the class, or null. */
        public <S> S get(Class<S> type) {
            for (Object service : this.services) {
                if (type.isInstance(service)) {
                    return type.cast(service);
                }
            }
            return null;
        }
    }
}
