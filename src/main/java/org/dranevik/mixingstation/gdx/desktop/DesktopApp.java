package org.dranevik.mixingstation.gdx.desktop;

import com.badlogic.gdx.Gdx;

import lorviDex.app.ScreenCallbacks;
import lorviDex.device.DeviceHardwareInfo;
import lorviDex.dialog.ConfirmDialog;
import lorviDex.dialog.Dialog;
import lorviDex.dialog.ProgressDialog;
import lorviDex.host.Bootstrap;
import lorviDex.hud.HudListener;
import lorviDex.keys.BundledKeyProvider;
import lorviDex.license.FileLicenseManager;
import lorviDex.logging.Log;
import lorviDex.model.Engine;
import lorviDex.platform.HostContext;
import lorviDex.project2.ProjectBuilder;
import lorviDex.project2.ProjectSession;
import lorviDex.registry.SlotRegistry;
import lorviDex.state.GameState;
import lorviDex.touch.TouchBaseListener;
import lorviDex.ui.Dimens;
import lorviDex.windows.Host;
import org.dranevik.mixingstation.gdx.desktop.update.OsxUpdater;
import org.dranevik.touchbase.TouchBaseApi;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * The application listener of the desktop program: it makes the session on the config folder, the
 * engine, the licence manager and the editor, and opens the main window on the home activity.
 */
public final class DesktopApp extends Host implements DesktopHost, lorviDex.platform.Host {

    /** The id of the home activity, the first one shown. */
    public static final int HOME = 1;

    private static final HudListener NO_HUD_ACTIONS = new HudListener() {
        @Override
        public boolean onTitleClicked() {
            return false;
        }

        @Override
        public boolean onMenuItem(int id) {
            return false;
        }
    };

    private final ProjectSession session;
    private final DesktopEditor editor;

    private DesktopApp(GameState<ProjectSession> game, ProjectSession session, File folder) {
        super(game, 0, null, HOME, new ScreenCallbacks(), NO_HUD_ACTIONS);
        this.session = session;
        this.editor = new DesktopEditor(this, new FileLicenseManager(folder.getPath(), new BundledKeyProvider(),
                new DeviceHardwareInfo(), "desktop", session.events));
        game.setModel(editor);
        session.licenseManager = editor;
        session.deviceRegistry = game;
    }

    /** The listener of a program whose settings are kept in the folder. */
    public static DesktopApp create(File folder) {
        final ProjectBuilder builder = new ProjectBuilder();
        builder.directory = folder;
        final ProjectSession session = builder.build();
        final GameState<ProjectSession> game = new GameState<>();
        game.setSession(session);
        return new DesktopApp(game, session, folder);
    }

    @Override
    public void create() {
        Bootstrap.setup(this);
        session.onStart();
        editor.createMenu().reload();
        editor.onCreate();
        editor.applyTheme();
        super.create();
        if (System.getProperty("os.name", "").startsWith("Mac")) {
            startTouchDriver();
            checkForUpdate(new OsxUpdater());
        }
        editor.onShow();
    }

    /** On macOS, the touches of an installed UPDD touch driver reach the window as well. */
    private void startTouchDriver() {
        if (!TouchBaseApi.isInstalled()) {
            return;
        }
        try {
            new TouchBaseApi(new TouchBaseListener(getMainScreen()));
        } catch (IOException e) {
            Log.error("TouchBase", "The touch driver could not be loaded", e);
        }
    }

    /**
     * Asks the update server, off the app thread, for a newer version on the branch of the
     * settings; one found is offered in a dialog and installed with its progress shown. Without an
     * answer (no update server is reachable in this build) the check ends in "no update" in the log.
     */
    private void checkForUpdate(OsxUpdater updater) {
        final int branch = session.settings.updateBranch;
        new Thread(() -> {
            final String version;
            try {
                version = updater.findUpdate(branch);
            } catch (IOException e) {
                Log.info("Update", "No update: " + e.getMessage());
                return;
            }
            if (version == null) {
                Log.info("Update", "No update");
                return;
            }
            Gdx.app.postRunnable(() -> new ConfirmDialog(getScreenManager(), "Version " + version + " is available.")
                    .setPositiveButton("Update", which -> update(updater, version))
                    .setNegativeButton("Later", null)
                    .setTitle("Update").show());
        }, "UpdateCheck").start();
    }

    /** Installs the version; the program restarts on success, a failure is shown. */
    private void update(OsxUpdater updater, String version) {
        final ProgressDialog progress = new ProgressDialog(getScreenManager());
        progress.setTitle("Updating");
        progress.show();
        new Thread(() -> {
            try {
                updater.update((current, total, percent) -> Gdx.app.postRunnable(() -> progress.setProgress(percent / 100f)), version);
            } catch (IOException e) {
                Log.error("Update", "The update failed", e);
                Gdx.app.postRunnable(() -> {
                    progress.dismiss();
                    Dialog.info(getScreenManager(), "Update failed", e.getMessage()).show();
                });
            }
        }, "Update").start();
    }

    @Override
    public void dispose() {
        editor.onHide();
        editor.onClose();
        super.dispose();
        session.onStop();
    }

    @Override
    public void setUiScale(float scale) {
        Dimens.setScale(scale);
    }

    @Override
    public void takeOver(HostContext previous) {
    }

    @Override
    public Executor getHandlerTarget() {
        return runnable -> Gdx.app.postRunnable(runnable);
    }

    /** The desktop gives every slot the app asks for, so there is nothing to keep. */
    @Override
    public SlotRegistry.Provider getSlotProvider() {
        return (kind, count) -> {
        };
    }

    @Override
    public Engine.Session getSession() {
        return session;
    }
}
