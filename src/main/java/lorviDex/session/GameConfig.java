package lorviDex.session;

import lorviDex.app.Frame;
import lorviDex.channel6.DataSource;
import lorviDex.config.ConfigFileWriter;
import lorviDex.connection.EventBus;
import lorviDex.connection.SyncState;
import lorviDex.context.ChannelContext;
import lorviDex.context.Context;
import lorviDex.context.MeterEngine;
import lorviDex.context.ValueBus;
import lorviDex.control.ControlRegistry;
import lorviDex.events.EventDispatcher;
import lorviDex.gang.GangManager;
import lorviDex.layers.LayerHost;
import lorviDex.layers.LayerManager;
import lorviDex.model.Engine;
import lorviDex.model.ObservableModel;
import lorviDex.module.Module;
import lorviDex.param.ParamList;
import lorviDex.registry.ActionRegistry;
import lorviDex.registry.MidiRegistry;
import lorviDex.settings.GlobalSettings;
import lorviDex.storage.ConfigIO;
import lorviDex.storage.ConfigStore;
import lorviDex.worker.StyleSheet;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's session: the settings, the config folder and the worker thread, the events the app
 * publishes, and the mixer that is open (its data, the actions that can be assigned, the main
 * view, the channel links and the modules kept in the mixer's folder). A platform subclasses it
 * for its project.
 */
public abstract class GameConfig implements Engine.Session, Context {
    /** Event id dispatched on {@link #events} after the settings were saved. */
    public static final int SETTINGS_SAVED = 1;

    public final GlobalSettings settings;
    public final StyleSheet worker;
    public final ConfigStore store;
    /** App events by id, delivered on the worker thread. */
    public final EventDispatcher events;
    /** The connection events of the open mixer. */
    public final EventBus eventBus = new EventBus();
    /** The modules of the open mixer. */
    public final List<Module> listeners = new CopyOnWriteArrayList<>();
    /** The data of the open mixer, or null. */
    public volatile DataSource<?> dataSource;
    /** The open mixer with the build options it was opened with, or null. */
    public volatile OpenMixer mixer;
    /** The project of the session, with its storage. */
    public final OpenProject project;
    /** The actions of the open mixer, made by {@link #createActions}. */
    public ActionRegistry actions;
    /** The modules that hold sections of actions (the layouts), searched by section id. */
    public final ParamList sections = new ParamList();
    /** The IDCA groups of the open mixer. */
    public ObservableModel model;
    /** The layers of the open mixer that the main view shows. */
    public LayerManager mainView;
    /** The channel links (gangs) of the open mixer. */
    public GangManager gangs;
    /** What the user has selected: the channel and the PEQ band. */
    public final Frame frame = new Frame();
    /** The held peaks the meter views share. */
    public final MeterEngine meters = new MeterEngine();
    /** The value the user worked on last. */
    public final ValueBus valueBus = new ValueBus();
    /** What the user copied in this session. */
    public final lorviDex.clipboard.Clipboard clipboard = new lorviDex.clipboard.Clipboard();
    /** The channels last chosen as paste targets, one bit per channel. */
    public final lorviDex.frames.Frame channelCount = new lorviDex.frames.Frame();
    /** The modules, project handler and flags of the open mixer. */
    public final SessionRegistry registry = new SessionRegistry();
    /** The App-Link settings the App-Link service runs with. */
    public final lorviDex.remote.Context context = new lorviDex.remote.Context();
    /** Where the user manual is found. */
    public final lorviDex.app.ManualLink manual = new lorviDex.app.ManualLink();
    /** The App-Link service, or null while none runs. */
    protected ControlRegistry remote;
    /** The MIDI devices and the system's MIDI ports; in use while the USB MIDI setting is on. */
    private final MidiRegistry midi = new MidiRegistry(this, this::createActions);
    /** The OSC API and the port it runs on, or null while it is off. */
    private lorviDex.osc.OscServer osc;
    private int oscPort;
    /** The web API and the port it runs on, or null while it is off. */
    private lorviDex.webserver.WebServer web;
    private int webPort;

    protected GameConfig(GlobalSettings settings, StyleSheet worker, ConfigStore store) {
        this.settings = settings;
        this.worker = worker;
        this.store = store;
        this.project = new OpenProject(store);
        this.events = new EventDispatcher(worker);
        sections.addItem(midi);
    }

    /** Reads the settings from the config folder and starts App-Link and the API servers switched on. */
    public void onStart() {
        try {
            final File file = store.getRoot().resolve(settings.getFileName());
            if (file.exists()) {
                settings.load(new ConfigFileWriter().read(file), false);
            }
        } catch (Exception e) {
            // A missing config folder or a damaged settings file leaves the defaults in place.
            e.printStackTrace();
        }
        context.apply(settings.userAppSettings.getAppLink());
        createRemote(settings);
        try {
            applyServers();
        } catch (IOException e) {
            lorviDex.logging.Log.error("Servers", e.getMessage(), e);
        }
    }

    /** Closes the open mixer and stops App-Link and the API servers. */
    public void onStop() {
        midi.stop();
        reset();
        stopServers();
        if (remote != null) {
            remote.close();
            remote = null;
        }
    }

    /** Makes the actions of the open mixer. */
    public abstract ActionRegistry createActions(Context context);

    /** Makes the App-Link service of the platform, if it has one. */
    public void createRemote(GlobalSettings settings) {
    }

    /**
     * Takes the data of a mixer that was loaded with the build options, makes its layers and
     * channel links (read from the model's folder) and its actions, then runs {@link #onOpened}.
     */
    public void open(DataSource<?> source, ChannelContext options) {
        dataSource = source;
        mixer = new OpenMixer(source, options);
        final ConfigIO folder = store.getModelFolder();
        model = new ObservableModel();
        mainView = new LayerManager(source, model, settings.userAppSettings);
        if (!readLayers(mainView, folder)) {
            mainView.resetLayers();
        }
        gangs = new GangManager(source, eventBus);
        if (folder != null) {
            try {
                gangs.load(folder);
            } catch (IOException e) {
                // Links that cannot be read are dropped; the mixer opens without them.
                e.printStackTrace();
            }
        }
        actions = createActions(this);
        midi.rebind();
        onOpened(source, options);
        bindServers();
        // App-Link sends the state of the mixer that opened.
        if (remote instanceof lorviDex.remote.RemoteDevice && context.remoteSettings.enabled) {
            ((lorviDex.remote.RemoteDevice<?>) remote).resendState();
        }
    }

    /**
     * Starts, moves or stops the OSC API (apiOscEnable, apiOscPort) and the web API (apiRestEnable,
     * apiRestPort) as the settings have them.
     *
     * @throws IOException when a server that is switched on could not be started
     */
    public synchronized void applyServers() throws IOException {
        if (osc != null && (!settings.apiOscEnable || oscPort != settings.apiOscPort)) {
            osc.stop();
            osc = null;
        }
        if (web != null && (!settings.apiRestEnable || webPort != settings.apiRestPort)) {
            web.stop();
            web = null;
        }
        String failed = null;
        if (osc == null && settings.apiOscEnable) {
            final lorviDex.osc.OscServer server = new lorviDex.osc.OscServer(settings.apiOscPort);
            try {
                server.start();
                osc = server;
                oscPort = settings.apiOscPort;
            } catch (IOException e) {
                failed = "The OSC API could not be started on port " + settings.apiOscPort + ": " + e.getMessage();
            }
        }
        if (web == null && settings.apiRestEnable) {
            final lorviDex.webserver.WebServer server = new lorviDex.webserver.WebServer(this);
            try {
                server.start(settings.apiRestPort);
                web = server;
                webPort = settings.apiRestPort;
            } catch (IOException e) {
                failed = "The web API could not be started on port " + settings.apiRestPort + ": " + e.getMessage();
            }
        }
        bindServers();
        if (failed != null) {
            throw new IOException(failed);
        }
    }

    /** Binds the OSC API to the values of the open mixer, or to none. */
    private synchronized void bindServers() {
        if (osc != null) {
            final DataSource<?> source = dataSource;
            osc.bind(source, source == null ? null : source.root);
        }
    }

    private synchronized void stopServers() {
        if (osc != null) {
            osc.stop();
            osc = null;
        }
        if (web != null) {
            web.stop();
            web = null;
        }
    }

    /**
     * Opens a mixer for a project: the project's UI state is merged into the user's settings
     * first, then the mixer opens as by {@link #open}.
     */
    public void load(lorviDex.state.ProjectState state, DataSource<?> source, ChannelContext options)
            throws lorviDex.errors.LoadException {
        if (state != null) {
            settings.userAppSettings.applyPreset(state);
        }
        open(source, options);
    }

    /** Reads the first layer file in the folder; false when there is none or it cannot be read. */
    private static boolean readLayers(LayerManager layers, ConfigIO folder) {
        if (folder == null) {
            return false;
        }
        for (String name : layers.getSupportedFileNames()) {
            final File file = folder.resolve(name);
            if (file.exists()) {
                try {
                    layers.loadFromFile(file);
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }

    /** Runs at the end of {@link #open}, when the data, layers and actions are in place. */
    public void onOpened(DataSource<?> source, ChannelContext options) {
    }

    /** Shows the layer of the index in the main view (-1 the master layer, -2 the bus layer). */
    public void selectTab(int tab) {
        if (mainView != null) {
            mainView.getActiveLayerSetting().setValue(tab, this);
        }
    }

    @Override
    public DataSource<?> getDataSource() {
        return dataSource;
    }

    /** Forgets the open mixer: its data, actions, main view, channel links and modules. */
    @Override
    public void reset() {
        if (gangs != null) {
            gangs.suspend();
            eventBus.removeListener(gangs);
            gangs = null;
        }
        listeners.clear();
        registry.clear();
        mainView = null;
        model = null;
        actions = null;
        dataSource = null;
        mixer = null;
        eventBus.setSyncState(SyncState.IDLE);
        bindServers();
    }

    /**
     * Writes the settings to the config folder, and the layers, the channel links and each module
     * into the open model's folder, then tells the {@link #SETTINGS_SAVED} listeners; App-Link and
     * the API servers take the saved settings.
     */
    @Override
    public void save() throws IOException {
        settings.save(store.getRoot());
        context.apply(settings.userAppSettings.getAppLink());
        final ConfigIO folder = store.getModelFolder();
        if (folder != null) {
            if (mainView != null) {
                mainView.saveToFile(folder.resolve(mainView.getSupportedFileNames()[0]));
            }
            if (gangs != null) {
                gangs.save(folder);
            }
            for (Module module : listeners) {
                module.save(folder.resolve(module.getFileNames()[0]));
            }
        }
        events.dispatch(SETTINGS_SAVED, null, this);
        applyServers();
    }

    @Override
    public LayerHost getLayerHost() {
        return mainView;
    }

    @Override
    public Frame getFrame() {
        return frame;
    }

    @Override
    public MeterEngine getMeterEngine() {
        return meters;
    }

    @Override
    public lorviDex.clipboard.Clipboard getConfig() {
        return clipboard;
    }

    @Override
    public ValueBus getValueBus() {
        return valueBus;
    }

    @Override
    public ObservableModel getModel() {
        return model;
    }

    @Override
    public ActionRegistry getRegistry() {
        return actions;
    }

    @Override
    public GlobalSettings getSettings() {
        return settings;
    }

    @Override
    public Object getProject() {
        return this;
    }

    /** The MIDI devices, or null while the USB MIDI setting is off; the system's ports are listed at first use. */
    @Override
    public MidiRegistry getMidiRegistry() {
        if (settings.userAppSettings.getUsbMidi() == 0) {
            return null;
        }
        midi.start();
        return midi;
    }

    @Override
    public Object getRemoteService() {
        return remote;
    }
}
