package lorviDex.bank;

import lorviDex.band.BandGroup;
import lorviDex.channel6.MicSettings;
import lorviDex.control.ControlRegistry;
import lorviDex.controller.ControllerMapping;
import lorviDex.engine.Context;
import lorviDex.error.SetupException;
import lorviDex.lazy.IntPair;
import lorviDex.lazy.LazyValue;
import lorviDex.levels.LevelOption;
import lorviDex.levels.Renderer;
import lorviDex.menu.EventDispatcher;
import lorviDex.mixers2.MixerGroup;
import lorviDex.model.ModelBase;
import lorviDex.mutegroup.MuteGroup;
import lorviDex.options.OptionSource;
import lorviDex.params.ParameterFactory;
import lorviDex.resource.ResourceProvider;
import lorviDex.session.BaseSession;
import lorviDex.setting.SettingOption;
import lorviDex.strips.ChannelStrip;
import lorviDex.util.Pair;

import java.util.ArrayList;
import java.util.List;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.context.ChannelContext;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.device2.Device;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.NodeSource;
import lorviDex.pipeline.StageBuilder;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.values.ParamConstant;

/**
 * Base of the data models of the GLD-style mixer engines: the data source their automix channels
 * and FX racks are built from, which also holds the bank presets of the racks.
 */
public abstract class GldBankSource<T extends MixerBase> extends DataSource<T> {
    /** The channel layout under the name the mixer engines read it by; the same object as {@link #mixer}. */
    protected final T model;
    /** The registry of the console parameters; the same object as {@link #registry}. */
    protected final ControlRegistry mixerContext;
    /** Makes the console parameters; the same object as {@link #factory}. */
    protected final ParameterFactory libraryFiles;
    /** The model nodes that are not part of a strip; the same node as {@link #root}. */
    protected final EventDispatcher listeners;
    /** The firmware line of the console; the same object as {@link #device}. */
    protected final Device platform;

    protected GldBankSource(Device device) {
        super(device);
        this.model = this.mixer;
        this.mixerContext = this.registry;
        this.libraryFiles = this.factory;
        this.listeners = this.root;
        this.platform = this.device;
    }

    // The life cycle of the data model under the names the mixer engines ({@code engine}) give it.

    /** The channel layout of the console, made by {@link #createMixer}; none by default. */
    public ModelBase createModel() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T createMixer() {
        return (T) this.createModel();
    }

    /** Sets up what the strips are built with, first in {@link #load}; nothing by default. */
    public void configure(ChannelContext options) throws SetupException {
    }

    @Override
    public void initChannels(ChannelContext options) {
        try {
            this.configure(options);
        } catch (SetupException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** The mic inputs and their groups; the same hook as {@link #createMicInputs}. */
    public Pair<List<MicSettings>, List<IntPair>> createMeterLayout() {
        return null;
    }

    @Override
    public Pair<List<MicSettings>, List<IntPair>> createMicInputs() {
        return this.createMeterLayout();
    }

    /** The mic settings behind a strip; the same hook as {@link #createStripValue}. */
    public LazyValue createBandValue(ChannelStrip strip, int tag) {
        return null;
    }

    @Override
    public LazyValue createStripValue(ChannelStrip strip, int tag) {
        return this.createBandValue(strip, tag);
    }

    /** The routing choices of the console; the same hook as {@link #optionSource}. */
    public OptionSource getOptionSource() {
        return null;
    }

    @Override
    public OptionSource optionSource() {
        return this.getOptionSource();
    }

    /** The automix channels; the same hook as {@link #automixGroup}. */
    public MixerGroup getAutomixGroup() {
        return null;
    }

    @Override
    public MixerGroup automixGroup() {
        return this.getAutomixGroup();
    }

    /** The level every strip has besides its sends; the same hook as {@link #getDefaultLevel}. */
    public LevelOption getDefaultBus() {
        return super.getDefaultLevel();
    }

    @Override
    public LevelOption getDefaultLevel() {
        return this.getDefaultBus();
    }

    /** The console's own id of its model; none (-1) by default. */
    public int getModelId() {
        return -1;
    }

    /** Runs when a session is opened on the console; nothing by default. */
    public void onSessionOpened(BaseSession<?, ?> session) {
    }

    /** Makes the session-bound parts of the engine; nothing by default. */
    public void initialize(ResourceProvider provider, Context context) {
    }

    /** Follows the routing of the strips, unless the session is passive; nothing by default. */
    public void attachRouting(Context context) {
    }

    /** Applies the values of the engine's setting options; nothing by default. */
    public void applySettings(Context context) {
    }

    /** The setting options of the engine; none by default. */
    public List<SettingOption> buildBusList() {
        return new ArrayList<>();
    }

    /** The PAFL solo groups of a session; none by default. */
    public MuteGroup[] createPafBuses(Context context) {
        return new MuteGroup[0];
    }

    /** How the console's surface maps to the strips; none by default. */
    public ControllerMapping createControllerMapping() {
        return null;
    }

    /** The source setting of the console; none by default. */
    public Renderer createSourceConfig() {
        return null;
    }

    /** Adds the engine's listeners on its values when it is initialized; none by default. */
    protected void addListeners() {
    }

    /** Whether the console is sent an init message when the engine is initialized; no by default. */
    protected boolean needsInitMessage() {
        return false;
    }

    /** Sends a message to the console through the registry. */
    protected final void sendMessage(byte[] data) {
        this.registry.send(data);
    }

    /**
     * One strip for each channel of the layout's types, named by its type and number ("Ch 1",
     * "FxRet 2") as a console shows it until it reports a name of its own. Which console values
     * the strips of these families have is not known to this build, so a strip carries its name
     * only.
     */
    @Override
    public NodeSource createNodeSource(ChannelContext options) {
        return new ChainBuilder<GldBankSource<T>>(this, options) {
            @Override
            protected StageBuilder<GldBankSource<T>> createBuilder(Channel channel) {
                return new NamedStrip<>(this, channel);
            }
        };
    }

    /** Builds the named strips of one channel type. */
    static final class NamedStrip<S extends GldBankSource<?>> extends StageBuilder<S> {
        NamedStrip(ChainBuilder<S> parent, Channel channel) {
            super(parent, channel);
        }

        @Override
        protected ControlGroup createBody() {
            final String name = this.target.shortName + " " + this.label;
            final ControlGroup group = new ControlGroup();
            group.setName(new ParamConstant<>(Observables.of(name), name));
            return group;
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
        protected Control createInput() {
            return null;
        }

        @Override
        protected BandGroup createLayout() {
            return null;
        }

        @Override
        protected BandShape createCondition() {
            return null;
        }

        @Override
        protected ChannelGroup createGroups() {
            return null;
        }

        @Override
        protected LevelPanBase createDelay() {
            return null;
        }
    }
}
