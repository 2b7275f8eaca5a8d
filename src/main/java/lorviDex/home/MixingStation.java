/*
 * Shows the list of saved mixer hosts and routes every action on an entry: connecting, opening the
 * model loader, editing or deleting it, and reaching the license screens. Each `onShow` rebuilds
 * the list panel and, unless the static `GlobalSettings.sharedFlag` is already set, tries to
 * autostart a connection from the cached target or the autostart settings. The listener is removed
 * for event 3 while shown and added again in `onHide`, which also saves settings on the worker
 * thread. Both nested dialogs write the address and Mix Access IDs back into a `MixerEntry` and
 * hand it to `handleAction`, either through `onClick(int, Object)` or a callback.
 */
package lorviDex.home;

import com.badlogic.gdx.Input;
import lorviDex.about.AboutDialog;
import lorviDex.activity.ActivityContext;
import lorviDex.screen.BaseScreen;
import lorviDex.screen.ScreenManager;
import lorviDex.app.Cache;
import lorviDex.state.GameState;
import lorviDex.autostart.AutostartTarget;
import lorviDex.controls.ActionButton;
import lorviDex.context.ChannelContext;
import lorviDex.config.ConfigArray;
import lorviDex.config.ConfigFileWriter;
import lorviDex.config.JsonObject;
import lorviDex.connect.ReconnectActivity;
import lorviDex.layout.Container;
import lorviDex.layout.Frame;
import lorviDex.layout.GridContainer;
import lorviDex.session.GameConfig;
import lorviDex.dialogs.BackupManager;
import lorviDex.dialog.MessageDialog;
import lorviDex.dialogs.Widget;
import lorviDex.editor.BaseEditor;
import lorviDex.editor.ModelLoader;
import lorviDex.model.Engine;
import lorviDex.events.EventDispatcher;
import lorviDex.fields.LabeledField;
import lorviDex.model4.HostAdapter;
import lorviDex.license.LicenseStatus;
import lorviDex.intent.Intent;
import lorviDex.mixer4.MixAccessPanel;
import lorviDex.mixer4.MixAccessScreen;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.mixers.BrandList;
import lorviDex.mixers.MixerBrand;
import lorviDex.mixlayout.MixerLayout;
import lorviDex.node.NodeFactory;
import lorviDex.notify.Notifier;
import lorviDex.observable.Observables;
import lorviDex.preferences.SettingsDialog;
import lorviDex.project2.ProjectSession;
import lorviDex.settings.GlobalSettings;
import lorviDex.settings.MixerEntry;
import lorviDex.settings.MixerHistory;
import lorviDex.ui.Dimens;
import lorviDex.ui.ItemClickListener;
import lorviDex.ui.MenuProvider;
import lorviDex.param.Parameter;

import java.io.File;
import java.io.IOException;

/**
 * Provides a menu for adding and removing mixer hosts. Every entry has an address and a list
 * of Mix Access IDs.
 */
public class MixingStation extends BaseScreen implements EventDispatcher.Listener, MixAccessScreen.Callbacks,
        MenuProvider, ItemClickListener {
    /**
     * Supplies both the autostart target (`get`) and the saved panel layout (`load`); it is taken
     * from the app once, at construction.
     */
    private final Cache<ProjectSession, Engine<?, ProjectSession>> mixerCache;
    /**
     * The list panel currently on screen. `initLicensePanel` disposes it and replaces it, so only
     * one instance is live at a time.
     */
    private MixAccessScreen mixerPanel;

    public MixingStation(GameState app) {
        super(app, 1);
        displayMode = 4;
        mixerCache = app.getCache();
    }

    @Override
    public final boolean isRestricted() {
        return false;
    }

    @Override
    public void onShow() {
        screen.setTitle("Mixing Station");
        screen.setSubtitle(null);

        ((ProjectSession) session).events.unregister(3, this);

        // The panel is built before any autostart check, so the list is shown even when autostart
        // returns early or fails.
        initLicensePanel();
        try {
            // Autostart runs only while this static flag is false. It is set just before
            // connecting, so later shows of this screen skip autostart.
            if (!GlobalSettings.sharedFlag) {
                AutostartTarget autostart = mixerCache.get();
                // Falls back to the autostart settings when the cache holds no target, or holds
                // one without a model name.
                if (autostart == null || autostart.modelName == null) {
                    autostart = new AutostartTarget();
                    int autostartHost = ((ProjectSession) session).settings.autostartConsoleId;
                    String autostartIp = ((ProjectSession) session).settings.autostartIp;

                    // A negative console id means no autostart is configured, so this returns
                    // without connecting.
                    if (autostartHost < 0) {
                        return;
                    }

                    // The model name comes from the adapter's delegate, so matching below is done
                    // by name even when the target came from a numeric id.
                    String modelName = HostAdapter.create(autostartHost).delegate.name;

                    autostart.modelName = modelName;
                    // An empty IP string is turned into null, so an empty value and a missing
                    // value both leave the address unset.
                    autostart.address = autostartIp == null || autostartIp.isEmpty() ?
                            null :
                            autostartIp;
                }

                // Walks brands in list order and takes the first model whose name equals the
                // target's, ignoring case. For example, "x32" would match a model named "X32", and
                // the first brand containing it wins.
                BrandList lookup = AbstractMixerModel.createBrandList();

                AbstractMixerModel selected = null;
                for (MixerBrand brand : lookup.brands) {
                    AbstractMixerModel match = null;
                    for (AbstractMixerModel c : brand.models) {
                        if (autostart.modelName.equalsIgnoreCase(c.name)) {
                            match = c;
                            break;
                        }
                    }
                    if (match != null) {
                        selected = match;
                        break;
                    }
                }

                // When no model matches, nothing happens and the flag stays false, so the next
                // `onShow` tries again.
                if (selected != null) {
                    ((BaseEditor) editor).setTool(HostAdapter.create(selected.getId()));

                    // A fresh entry is built, not the stored one. It copies the Mix Access IDs and
                    // extra data from the first history entry that has the same id.
                    MixerEntry entry = new MixerEntry();
                    entry.id = selected.getId();
                    entry.address = autostart.address;

                    MixerHistory history = ((ProjectSession) session).settings.mixerHistory;
                    int id = selected.getId();
                    MixerEntry existing = null;
                    for (MixerEntry c : history.entries) {
                        if (c.id == id) {
                            existing = c;
                            break;
                        }
                    }
                    if (existing != null) {
                        entry.mixAccessIds.addAll(existing.mixAccessIds);
                        entry.extra.merge(existing.extra);
                    }
                    // The flag is set before the activity changes, so coming back to this screen
                    // does not start a second connection.
                    GlobalSettings.sharedFlag = true;
                    connectTo(entry);
                }
            }
        } catch (IOException e) {
            Notifier.show(screen, "Autostart failed: " + e.getMessage(), 1);
        }
    }

    /**
     * Rebuilds the list panel. It ensures the editor has a node factory, loads the layout from the
     * cache, swaps in a new `MixAccessScreen` wired to this screen's callbacks, and reports a
     * failed license restore.
     */
    private void initLicensePanel() {
        final MixerHistory history = ((ProjectSession) session).settings.mixerHistory;
        if (((BaseEditor) editor).view == null) {
            ((BaseEditor) editor).view = new NodeFactory.DefaultNodeFactory(new ActivityContext((GameState) state));
        }

        MixerLayout layout = mixerCache.load();

        if (mixerPanel != null) {
            mixerPanel.dispose();
        }
        // The status is read before the new panel exists. Code 2 means loading failed, and its
        // error message is shown in a dialog.
        LicenseStatus license = ((BaseEditor) editor).createMenu().getStatus();
        mixerPanel = new MixAccessScreen(screen, history, this, this, this);
        mixerPanel.setLayout(layout);
        screen.setContent(mixerPanel);

        if (license.code == 2) {
            MessageDialog.showMessage(screen,
                    "License restore", license.error.getMessage());
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode) {
        // The settings dialog opens only for D while Sym or a Control key is held.
        // Otherwise false is returned so the key is handled elsewhere.
        if (!((com.badlogic.gdx.Gdx.input.isKeyPressed(Input.Keys.SYM) || com.badlogic.gdx.Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT) || com.badlogic.gdx.Gdx.input.isKeyPressed(Input.Keys.CONTROL_RIGHT)) &&
                keyCode == Input.Keys.D)) {
            return false;
        }

        new SettingsDialog(screen).show();
        return true;
    }

    /**
     * Registers for event 3 while hidden. Settings are saved asynchronously, and a failure is only
     * reported through a notification, with no retry.
     */
    @Override
    public final void onHide() {
        ((ProjectSession) session).events.register(3, this);

        ((ProjectSession) session).worker.submit(() -> {
            try {
                ((ProjectSession) session).settings.save(((ProjectSession) session).store.getRoot());
            } catch (IOException e) {
                Notifier.show(screen, "Could not save settings: " + e.getMessage(),
                        0);
            }
        });
    }

    @Override
    public final boolean showSettingsDialog() {
        new SettingsDialog(screen).show();
        return true;
    }

    /**
     * Opens quick connect for a model id. The dialog later returns the chosen mode and entry
     * through `onClick(int, Object)`.
     */
    @Override
    public void onClick(int model) {
        HostAdapter adapter = HostAdapter.create(model);
        new QuickConnectDialog(screen, (GameConfig) session, adapter, this).show();
    }

    /**
     * Dispatches on mode. 6 edits the entry, 4 handles licenses, 2 opens the model loader, and 1
     * or 5 connects. Any other mode only sets the editor's tool for the entry's model and then
     * returns.
     */
    private void handleAction(int mode, MixerEntry selected) {
        if (mode == 6) {
            // The first callback removes the entry from history; the dialog calls it from its
            // Delete menu item. The second callback re-enters this method with mode 1, so Save &
            // Connect goes through the license check.
            Widget dialog = new EditEntryDialog(screen, selected, (index, mixerEntry) -> {
                ((ProjectSession) session).settings.mixerHistory.entries.remove(selected);
            }, (x, mixerEntry) -> handleAction(1, mixerEntry));
            // The panel is rebuilt on close, so renamed, edited or removed entries appear in the
            // list.
            dialog.setOnClose((d) -> {
                initLicensePanel();
            });
            dialog.show();
            return;
        } else if (mode == 4) {
            // Code 2 means loading failed: offer a retry or the license screen. Code 0 means
            // licenses are still loading. Any other code opens license screen 53 directly.
            LicenseStatus status = getLicenseState();
            if (status.code == 2) {
                new MessageDialog(screen, "Loading your licenses has failed:\n" + status.error.getMessage())
                        .addButton("Retry", (i) -> ((BaseEditor) editor).createMenu().reload())
                        .addAction("Open licenses", (i) -> screen.setActivity(((BaseEditor) editor).createScreen(53)))
                        .setTitle("License restore").show();
            } else if (status.code == 0) {
                new MessageDialog(screen, "Your licenses are being loaded, please wait")
                        .addAction("Ok", null)
                        .setTitle("License restore").show();
            } else {
                screen.setActivity(((BaseEditor) editor).createScreen(53));
            }
            return;
        }

        // Make sure the selected type is selected for loading
        ((BaseEditor) editor).setTool(HostAdapter.create(selected.id));

        // The channel context comes from the entry, but its bus processing is overwritten with the
        // global setting before the loader prompts for a model.
        if (mode == 2) {
            ChannelContext options = selected.toContext();
            options.busOptions.busProcessing = ((ProjectSession) session).settings.busProcessing;

            new ModelLoader(screen, (ProjectSession) session, (BaseEditor) editor, options).promptModel();
            return;
        } else if (mode == 1 || mode == 5) {
            // Without a license, a dialog offers the license screen or a trial connection. With a
            // license, it connects directly.
            if (!((BaseEditor) editor).isEnabled()) {
                MessageDialog dialog = new MessageDialog(screen,
                        "You need a license to connect to a mixer.\n" +
                                "You can continue in trial mode which will disconnect after 10 minutes.");
                dialog.setTitle("Feature not available");
                dialog.addAction("Buy/import license", (i) -> {
                    screen.setActivity(((BaseEditor) editor).createScreen(53));
                });
                dialog.addButton("Continue in trial mode", (index) -> {
                    connectTo(selected);
                });
                dialog.show();
            } else {
                connectTo(selected);
            }
            return;
        }
    }

    /**
     * Replaces the current activity with a reconnect activity for this entry. This is also the
     * final step of autostart.
     */
    private void connectTo(MixerEntry selected) {
        screen.setActivity(new ReconnectActivity((GameState) state, selected));
    }

    @Override
    public final void buildMenu(Intent menu) {
        // Item ids here must match the branches in `onMenuItem`: 1, 6 and 3 open settings screens,
        // 4 and 5 back up and restore, 10 and 11 are desktop-only, and 2 and 12 are help.
        Intent setup = menu.addSubmenu("Setup", 16, 0);
        setup.addItem(1, "Global", -1, 0);
        setup.addItem(6, "Network", -1, 0);
        setup.addItem(3, "Licenses", -1, 0);

        Intent backup = setup.addSubmenu("Backup / Restore Settings",
                -1, 0);
        backup.addItem(4, "Create Backup", -1, 2);
        backup.addItem(5, "Restore", -1, 2);

        // The Others submenu exists only on desktop, and its fullscreen item only when the host
        // supports fullscreen.
        if (com.badlogic.gdx.Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Desktop) {
            Intent others = setup.addSubmenu("Others", -1, 0);
            if (screen.host.isFullscreenAvailable()) {
                others.addItem(11, "Fullscreen (F11)", -1, 0);
            }
            others.addItem(10, "Close", -1, 0);
        }

        Intent help = menu.addSubmenu("Help", -1, 0);
        help.addItem(2, "Open Manual", -1, 0);
        help.addItem(12, "About", -1, 0);
    }

    @Override
    public final boolean onMenuItem(int itemId) {
        // Fullscreen support is checked again before toggling. Ids not handled here fall through
        // to the base class.
        if (itemId == 11) {
            if (screen.host.isFullscreenAvailable()) {
                screen.host.toggleFullscreen();
            }
            return true;
        } else if (itemId == 12) {
            new AboutDialog(screen).show();
            return true;
        } else if (itemId == 10) {
            screen.goBack();
            return true;
        } else if (itemId == 4) {
            new BackupManager(screen).onExportBackup();
            return true;
        } else if (itemId == 5) {
            new BackupManager(screen).onImportBackup();
            return true;
        } else if (itemId == 1) {
            screen.setActivity(((BaseEditor) editor).createScreen(44));
            return true;
        } else if (itemId == 6) {
            screen.setActivity(((BaseEditor) editor).createScreen(43));
            return true;
        } else if (itemId == 2) {
            // Opens the manual's URL through libGDX's network module.
            com.badlogic.gdx.Gdx.net.openURI(((ProjectSession) session).manual.getUrl());
            return true;
        } else if (itemId == 3) {
            screen.setActivity(((BaseEditor) editor).createScreen(53));
            return true;
        }
        return super.onMenuItem(itemId);
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    /**
     * Asks the editor's license menu whether the given model is licensed.
     */
    @Override
    public final boolean isAllowed(AbstractMixerModel model) {
        return ((BaseEditor) editor).createMenu().isFeatureLicensed(model);
    }


    @Override
    public final LicenseStatus getLicenseState() {
        return ((BaseEditor) editor).createMenu().getStatus();
    }

    /**
     * Event 3 triggers a full panel rebuild; all other events are ignored.
     */
    @Override
    public final void onEvent(int event) {
        if (event == 3) {
            initLicensePanel();
        }
    }

    @Override
    public void onClick(int source, Object data) {
        // `source` is used as the action mode. `data` must be a `MixerEntry`, otherwise the cast
        // throws a `ClassCastException`.
        MixerEntry entry = (MixerEntry) data;

        handleAction(source, entry);
    }

    /**
     * Dialog for connecting to a model that has no saved entry. The entry is pre-filled from an
     * optional launcher settings file, and the user's choice is forwarded to the parent as a mode.
     */
    static final class QuickConnectDialog extends Widget {
        private final MixAccessPanel panel;

        public QuickConnectDialog(ScreenManager screen, GameConfig session, HostAdapter host,
                                  MixingStation parent) {
            super(screen);
            setTitle("Quick connect");

            MixerEntry entry = new MixerEntry();
            entry.id = host.delegate.getId();

            try {
                // The file lives in the host's own store directory. When it is absent, the entry
                // starts with only its id.
                File settingsFile = session.store.forHost(host)
                        .resolve("launcherSettings.dson");
                if (settingsFile.exists()) {
                    ConfigFileWriter parser = new ConfigFileWriter();
                    JsonObject result = parser.read(settingsFile);

                    // `getString` with a null default leaves the address unset when the key is
                    // missing.
                    String ip = result.getString("defaultIPAddress", null);
                    if (ip != null) {
                        entry.address = ip;
                    }

                    ConfigArray deviceIds = result.getArray("mixAccess");
                    if (deviceIds != null) {
                        for (Object o : deviceIds.values) {
                            // Only `Long` values are taken; anything else in the array is skipped.
                            // The cast to int keeps the low 32 bits, so 3L becomes 3.
                            if (o instanceof Long) {
                                entry.mixAccessIds.add((int) (long) (Long) o);
                            }
                        }
                    }

                    JsonObject extra = result.getObject("extra");
                    if (extra != null) {
                        entry.extra.merge(extra);
                    }

                    // The file is deleted after one successful read, so its values pre-fill only
                    // the first quick connect.
                    settingsFile.delete();
                }
            } catch (IOException e) {
                // Do nothing
            }

            // The panel's type comes from the host model's controller.
            panel = host.createController(screen);
            panel.setStatus(host);
            // Index 5 stores no address; any other index takes the typed host address. The IDs are
            // then replaced by the panel's selection, and the index becomes the mode passed to
            // `handleAction` through the parent.
            panel.setMixState(entry, host, index -> {
                if (index == 5) {
                    entry.address = null;
                } else {
                    entry.address = panel.hostAddress.get();
                }

                entry.mixAccessIds.clear();
                entry.mixAccessIds.addAll(panel.getSelectedIndices());

                panel.refresh();
                parent.onClick(index, entry);
                dismiss();
            });
            addView(panel);
        }

        /**
         * Width and height are capped at the panel's own size, so the dialog never grows past its
         * content.
         */
        @Override
        public final float clampWidth(float width) {
            return Math.min(width, panel.getSize().width);
        }

        @Override
        public final float limitHeight(float width, float height) {
            return Math.min(height, panel.getSize().height);
        }

        @Override
        public final void layoutContent(float x, float y, float width, float height) {
            panel.setBounds(x, y, width, height);
        }
    }

    /**
     * Edits a history entry in place: its name, whether it has a fixed address, and its Mix Access
     * IDs. It is also where the entry can be deleted.
     */
    static final class EditEntryDialog extends Widget {
        private final MixAccessPanel editPanel;
        private final LabeledField nameField = new LabeledField(context, "Name");
        private final Parameter<String> nameValue = Observables.of("");
        private final MixerEntry entry;
        private final ItemClickListener<MixerEntry> onSave;
        private final ItemClickListener<MixerEntry> onConnect;
        private final ActionButton saveButton = new ActionButton(context, "Save");
        private final ActionButton saveConnectButton = new ActionButton(context, "Save & Connect");
        /**
         * True means the entry is saved without an address. It starts true when the entry has no
         * address, and the two option listeners and the address listener change it.
         */
        private boolean isNew;

        public EditEntryDialog(ScreenManager screen, MixerEntry entry, ItemClickListener<MixerEntry> onSave,
                               ItemClickListener<MixerEntry> onConnect) {
            super(screen);
            this.onSave = onSave;
            this.entry = entry;
            this.onConnect = onConnect;
            this.isNew = entry.address == null;
            HostAdapter host = HostAdapter.create(entry.id);
            setTitle("Edit entry");

            // Name
            if (entry.name != null) {
                // The name observable starts as "", so an entry without a name shows an empty
                // field.
                nameValue.setValue(entry.name, this);
            }

            nameField.bind(nameValue);

            // MixAccess panel
            editPanel = host.createController(screen);
            editPanel.setStatus(host);
            editPanel.offlineHidden = true;
            // A null callback here means this panel does not save or connect by itself; the
            // dialog's two buttons do that.
            editPanel.setMixState(entry, host, null);

            // Choosing search sets the flag to true; choosing direct connect sets it to false.
            // Each change also updates which option is enabled.
            editPanel.searchOption.listener = (index) -> {
                setNewFlag(true);
            };
            editPanel.directConnectOption.listener = (index) -> {
                setNewFlag(false);
            };

            // Actions
            saveButton.clickListener = (index) -> saveEntry();
            // `saveEntry` dismisses the dialog first, and then the connect callback runs with the
            // saved entry.
            saveConnectButton.clickListener = (index) -> {
                saveEntry();
                onConnect.onClick(0, entry);
            };

            addView(nameField);
            addView(editPanel);
            addView(saveButton);
            addView(saveConnectButton);

            updateButtons();
            // Any change to the host address while in the no-address state switches the dialog to
            // keep the address.
            editPanel.hostAddress.addListener((c, data) -> {
                if (isNew) {
                    setNewFlag(false);
                }
            });
        }

        @Override
        public final void buildMenu(Intent menu) {
            // Delete is item 0, which `menuItemSelected` sends to the removal callback.
            menu.addItem(0, "Delete", 14,
                    0);
        }


        @Override
        public final void menuItemSelected(int itemId) {
            // Deleting calls the removal callback before dismissing, so the close handler rebuilds
            // a list without the entry.
            if (itemId == 0) {
                onSave.onClick(0, entry);
                dismiss();
                return;
            }
            super.menuItemSelected(itemId);
        }

        /**
         * Every flag change goes through here, so the enabled state of both options always follows
         * `isNew`.
         */
        private void setNewFlag(boolean newFlag) {
            this.isNew = newFlag;
            updateButtons();
        }

        private void updateButtons() {
            editPanel.searchOption.setEnabled(isNew);
            editPanel.directConnectOption.setEnabled(!isNew);
        }

        /**
         * The name is trimmed, so a name of only spaces is stored as "". The address is set to
         * null or read from the panel, depending on the flag, and the IDs are replaced by the
         * current selection.
         */
        private void saveEntry() {
            entry.name = nameValue.get().trim();
            if (isNew) {
                entry.address = null;
            } else {
                entry.address = editPanel.hostAddress.get();
            }

            entry.mixAccessIds.clear();
            entry.mixAccessIds.addAll(editPanel.getSelectedIndices());

            editPanel.refresh();
            dismiss();
        }

        @Override
        public final float clampWidth(float width) {
            // Leaves room for 15 padding units around the panel, on top of its own width.
            return Math.min(width, editPanel.getSize().width + Dimens.padding * 15.0f);
        }

        @Override
        public final float limitHeight(float width, float height) {
            // The frame of layoutContent adds the name, the buttons, its padding and its gaps.
            return Math.min(height, editPanel.getSize().height + Dimens.gap * 2.0f
                    + nameField.getPreferredHeight() + saveButton.getPreferredHeight() + Dimens.rowHeight * 4.0f);
        }

        /**
         * The frame and button grid are rebuilt on every layout pass: the name field on top, the
         * panel in the middle, and Save with Save & Connect side by side in a two-column footer.
         */
        @Override
        public final void layoutContent(float x, float y, float width, float height) {
            Frame frame = new Frame(Dimens.rowHeight);
            frame.setHeader(nameField);
            frame.content = editPanel;

            Container header = new GridContainer(2, Dimens.rowHeight);
            // The larger text size is reapplied on each layout pass, because that is where it is
            // set.
            saveConnectButton.setTextSize(Dimens.textSize * 1.5f);
            header.add(saveButton);
            header.add(saveConnectButton);
            frame.setFooter(header.build());

            // build
            frame.build().layout(x, y, width, height);
        }
    }
}
