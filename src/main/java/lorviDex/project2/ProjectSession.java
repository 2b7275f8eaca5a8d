/*
 * A GameConfig session for a project. onStart migrates per-model data from older file layouts into
 * the shared user settings. open may start a session timer and creates the channel rack; only with
 * a pro licence does it register a LayoutManager and start plugin tasks on the scheduler. onStop
 * stops the timer and scheduler. The pro check also gates tab selection and layer selection -2.
 */
package lorviDex.project2;

import lorviDex.registry.ActionRegistry;
import lorviDex.channel17.ChannelRack;
import lorviDex.channel6.DataSource;
import lorviDex.state.GameState;
import lorviDex.device.TrackState;
import lorviDex.errors.LoadException;
import lorviDex.layout4.FaderLayout;
import lorviDex.layout5.UndoHistory;
import lorviDex.bind.Bound;
import lorviDex.config.ConfigException;
import lorviDex.config.ConfigFileWriter;
import lorviDex.config.ConfigMapper;
import lorviDex.config.JsonObject;
import lorviDex.editor.BaseEditor;
import lorviDex.context.ChannelContext;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.mixers.MixerBrand;
import lorviDex.notify.Notifier;
import lorviDex.project.Migrator;
import lorviDex.project.ProjectDocument;
import lorviDex.project.ProjectHandler;
import lorviDex.regain.ReGainConfig;
import lorviDex.layout5.LayoutManager;
import lorviDex.context.Context;
import lorviDex.session.GameConfig;
import lorviDex.settings.GlobalSettings;
import lorviDex.settings.MixerSettingsView;
import lorviDex.state.ProjectState;
import lorviDex.storage.ConfigIO;
import lorviDex.storage.ConfigStore;
import lorviDex.worker.StyleSheet;
import lorviDex.tasks.Task;
import lorviDex.tasks.TaskScheduler;
import lorviDex.time.Deadline;
import lorviDex.timer.SessionTimer;
import lorviDex.viewstate.ViewStatePresenter;

import java.io.File;
import java.io.IOException;

public final class ProjectSession extends GameConfig {
    public final TaskScheduler scheduler;
    public final UndoHistory undoHistory;
    @Bound
    public GameState deviceRegistry;
    @Bound
    public BaseEditor licenseManager;
    public LayoutManager linkBus;
    public ChannelRack mixerState;
    public SessionTimer autoSaveTimer;
    public TrackState trackState;
    /** Whether the Re-Gain assistant is on for this project. */
    public final ReGainConfig gainConfig = new ReGainConfig();
    /** Opens mixer models without a console. */
    public final DataLoader dataLoader = new DataLoader(this);
    /** The project's storage, under the names the preset windows read it by. */
    public final ConfigStore presetFolder, presets, profile;
    /** The model of the opened mixer; null until one is opened. */
    public lorviDex.mixers.MixerModel mixerType;

    public ProjectSession(GlobalSettings gs, StyleSheet ss, ConfigStore fl) {
        super(gs, ss, fl);
        // All three names refer to the same store.
        presetFolder = presets = profile = fl;
        scheduler = new TaskScheduler();
        undoHistory = new UndoHistory();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Migrates per-model data still stored in the old file layouts.
        try {
            // For every model name of every brand, the device folder is looked up under the root,
            // named after the latest firmware input's device. Model names without such a folder
            // are skipped.
            Migrator migr = new Migrator(store, settings);
            ConfigIO cio = migr.store.getRoot();
            for (MixerBrand mbe : AbstractMixerModel.createBrandList().brands) {
                for (AbstractMixerModel mix : mbe.models) {
                    String[] groups = mix.getModelNames();
                    for (String s : groups) {
                        final DataSource<?> ds = mix.findLatestFirmware(s).createInput();
                        File root = new File(cio.dir, ds.device.getName());
                        if (!root.exists()) continue;
                        ConfigIO folder = new ConfigIO(root);
                        // In this labeled block, a read failure breaks out and skips only the
                        // preset step, so subfolder migration still runs. A failure while saving
                        // continues to the next model name and skips its subfolders.
                        migration:
                        {
                            try {
                                final ConfigIO rootIO = cio;
                                final Migrator migrator = migr;
                                ProjectState ctx = new ProjectState();
                                try {
                                    ctx.read(folder, ProjectState.defaults());
                                } catch (IOException e) {
                                    break migration;
                                }
                                // The migrated flag makes applying the preset a one-time step per
                                // folder.
                                if (!ctx.migrated) {
                                    migrator.config.userAppSettings.applyPreset(ctx);
                                    migrator.config.save(rootIO);
                                    ctx.migrated = true;
                                    ctx.write(folder);
                                }
                            } catch (IOException e) {
                                continue;
                            }
                        }

                        // Each subfolder gets two independent steps. An IOException in the first
                        // is swallowed so the layer step still runs.
                        for (File d : folder.subDirs()) {
                            File oldCf, lf;

                            try {
                                final File dir = d;
                                final ConfigIO rootIO = cio;
                                final Migrator migrator = migr;
                                oldCf = new File(dir, "channelstrip.devson");
                                if (oldCf.exists()) {
                                    JsonObject jso = new ConfigFileWriter().read(oldCf);
                                    ChannelRack.ItemsHolder cr = new ChannelRack.ItemsHolder();
                                    try {
                                        ConfigMapper.map(cr, jso, false);
                                    } catch (ConfigException e) {
                                        throw new IOException(e);
                                    }
                                    FaderLayout cfm = migrator.config.userAppSettings.getChannelStrip();
                                    // The old strip replaces the current one only when it has more
                                    // items, e.g. 12 old against 8 current is copied, while 6
                                    // against 8 is kept. Settings are saved either way before the
                                    // old file is removed.
                                    if (cr.items.size() > cfm.items.size()) {
                                        cfm.items.clear();
                                        cfm.items.addAll(cr.items);
                                    }
                                    migrator.config.save(rootIO);
                                    // If deletion fails, the file remains and the import repeats
                                    // on the next start.
                                    if (!oldCf.delete())
                                        throw new IOException("Could not delete old chs file");
                                }
                            } catch (IOException e) {}

                            try {
                                final File dir = d;
                                final ConfigIO rootIO = cio;
                                final Migrator migrator = migr;
                                lf = new File(dir, "layer.json");
                                // Inside the subfolder loop, continue moves on to the next
                                // subfolder.
                                if (!lf.exists()) continue;
                                JsonObject cr = new ConfigFileWriter().read(lf);
                                int modelVersion = cr.getInt("modelVersion", 0);
                                // A modelVersion of 2 or higher marks the file as already
                                // migrated.
                                if (modelVersion >= 2) continue;
                                int chc = cr.getInt("maxVisibleChannelCount", 0);
                                // 200 is kept as is. A missing value (0) becomes 8, and anything
                                // else is clamped to 4..40, e.g. 2 gives 4, 64 gives 40 and 16
                                // stays 16.
                                if (chc != 200) {
                                    if (chc == 0) chc = 8;
                                    chc = Math.min(40,
                                            Math.max(4, chc));
                                }
                                int current = migrator.config.userAppSettings.getDefaultChannelsPerLayer();
                                // The value is adopted when the current setting is 8 or smaller,
                                // e.g. current 8 with chc 4 becomes 4, and current 16 with chc 24
                                // becomes 24, but current 16 with chc 12 is kept.
                                if (current == 8 || current < chc) {
                                    migrator.config.userAppSettings.setDefaultChannelsPerLayer(chc);
                                    migrator.config.save(rootIO);
                                }
                                // The version is bumped whether or not settings changed, so the
                                // file is not processed again.
                                cr.put("modelVersion", 2);
                                new ConfigFileWriter().write(cr, lf);
                            } catch (IOException e) {}
                        }
                    }
                }
            }
        } catch(IOException e) {
            // Only failures outside the inner handlers reach this point; they abort the remaining
            // migration and are only printed.
            e.printStackTrace();
        }
    }

    public final ProjectDocument getDocument() {
        return (ProjectDocument) super.getSettings();
    }

    @Override
    public final ActionRegistry createActions(Context context) {
        return licenseManager.tool.createRegistry(context);
    }

    @Override
    public final void load(ProjectState state, DataSource<?> file, ChannelContext context) throws LoadException {
        super.load(state, file, context);
        // The handler is installed after the base load so it replaces whatever the base set.
        registry.handler = new ProjectHandler(this);
        TrackState trackState = this.trackState;
        MixerSettingsView settings = this.settings.userAppSettings;
    }

    @Override
    public final void selectTab(int tab) {
        // Without a pro licence, tab selection is ignored.
        if (!licenseManager.isPro()) return;
        super.selectTab(tab);
    }

    @Override
    public final void onStop() {
        // The timer exists only if open created it.
        if (autoSaveTimer != null) {
            autoSaveTimer.deadline.task.stop();
        }
        scheduler.stop();
        // The task list is cleared because open appends to it; keeping it would duplicate tasks on
        // the next open.
        scheduler.tasks.clear();
        super.onStop();
    }

    @Override
    public final void onOpened(DataSource<?> df, ChannelContext cc) {
        super.onOpened(df, cc);
        mixerType = df.device == null ? null : df.device.model;
        if (!licenseManager.isPro()) {
            // Selection -2 is a pro-only entry; fall back to -1 without a pro licence.
            mainView.getSelectionModel().addListener((layerIndex, source) -> {
                // The licence is checked again when the event fires. The listener then redirects
                // selection -2 to -1 and shows a notice.
                if (layerIndex == -2 && !licenseManager.isPro()) {
                    mainView.getSelectionModel().select(-1, source);
                    Notifier.show(deviceRegistry.views.getManager(), "Only available in pro version",
                            0);
                }
            });
        }
    }

    @Override
    public final void createRemote(GlobalSettings gs) {
        remote = new ViewStatePresenter(gs, this);
    }

    @Override
    public final void open(DataSource<?> df, ChannelContext cc) {
        super.open(df, cc);
        boolean ln = licenseManager.isPro();
        // The timer runs only when the licence is not activated and the source is not offline.
        boolean time = !licenseManager.isActivated()
                && !df.isOffline();

        if (time) {
            autoSaveTimer = new SessionTimer(this);
            SessionTimer timer = autoSaveTimer;
            timer.running = false;
            Deadline deadline = timer.deadline;
            // The expiry is now plus the duration in nanoseconds, e.g. a duration of 30 in seconds
            // gives now + 30,000,000,000.
            deadline.expiresAt = System.nanoTime() + deadline.unit.toNanos(deadline.duration);
            deadline.task.start();
        }

        mixerState = new ChannelRack(ln, settings.userAppSettings.getChannelStrip());
        mixerState.settingsView = settings.userAppSettings;
        // A restricted channel context adds flag 1 to the registry.
        if (cc.restricted)
            registry.flags.add(1);
        // Without pro, the method stops here: the master is enabled, but there is no link bus and
        // no tasks, and the scheduler is not started.
        if (!ln) {
            mainView.masterEnabled = true;
            return;
        }
        linkBus = new LayoutManager(this);
        listeners.add(linkBus);
        registry.register(linkBus);
        // Each task is prepared before being queued, and the scheduler starts only after all tasks
        // are queued.
        for (Task task : licenseManager.plugins.createTasks(this)) {
            task.prepare();
            scheduler.tasks.add(task);
        }
        scheduler.start();
    }
}
