/*
 * Base of editor screens tied to a GameState model and its project session. bind sets the model,
 * and onCreate builds the input handler and a SessionController from it, so both must come before
 * onShow, which attaches the controller and event listeners; onHide undoes this. setTool installs
 * the mixer adapter, creates its view, opens the session store and adds or removes a settings
 * wrapper depending on isOverlay. applyTheme loads the user's theme from the store directory and
 * falls back to the first default theme when none matches or loading fails.
 */
package lorviDex.editor;

import lorviDex.activity.Activity;
import lorviDex.model4.HostAdapter;
import lorviDex.windows.Host;
import lorviDex.platform.HostContext;
import lorviDex.assets.AssetLoader;
import lorviDex.task.BackgroundTask;
import lorviDex.bind.Bound;
import lorviDex.session.GameConfig;
import lorviDex.connection.ConnectionListener;
import lorviDex.connection.ConnectionNotice;
import lorviDex.connection.EventBus;
import lorviDex.connection.SyncState;
import lorviDex.control.SessionController;
import lorviDex.dialog.ActionDialog;
import lorviDex.events.EventDispatcher;
import lorviDex.model.Engine;
import lorviDex.engine.Model;
import lorviDex.input.ActivityListener;
import lorviDex.license.LicenseManager;
import lorviDex.node.NodeFactory;
import lorviDex.platform.DisplayHost;
import lorviDex.notify.Notifications;
import lorviDex.logging.LogListener;
import lorviDex.project2.ProjectSession;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.GlobalSettings;
import lorviDex.settings.MixerSettingsDelegate;
import lorviDex.settings.NullMixerSettings;
import lorviDex.state.GameState;
import lorviDex.storage.ConfigStore;
import lorviDex.theme.Theme;
import lorviDex.themedir.ThemeDirectory;
import lorviDex.themefiles.ThemeFile;
import lorviDex.themeloader.ThemeSettings;
import lorviDex.element.Element;

import java.io.IOException;
import java.util.Iterator;

import org.dranevik.mixingstation.gdx.desktop.DesktopEvent;
import org.dranevik.mixingstation.gdx.desktop.DesktopHost;

public abstract class BaseEditor implements EventDispatcher.Listener, Model<ProjectSession>, ConnectionListener
{
	/**
	 * Set by bind; most methods read its session, so bind must run before them.
	 */
	@Bound public GameState model;
	public HostAdapter tool;
	public SessionController toolState;
	public NodeFactory view;
	/** Makes the background tasks of the plugins for each project session. */
	public final lorviDex.tasks.TaskPlugins plugins = new lorviDex.tasks.TaskPlugins();
	private final DisplayHost host;
	/**
	 * Created in onCreate; findActivity reads it, so onCreate must run first.
	 */
	private ActivityListener inputHandler;

	protected abstract ActivityListener createInputHandler();

	public abstract LicenseManager createMenu();

	@Override
	public void handle(DesktopEvent event) { }

	@Override
	public final <T extends Engine<?, ProjectSession>> void bind(T engine) {
		this.model = (GameState)engine;
	}

	@Override
	public HostContext getHostContext() {
		return null;
	}

	final void loadDefaultTheme()
	{
		AssetLoader assets = new AssetLoader();
		Theme theme = new Theme(null, assets, null, this.model);
		theme.interactive = false;
		theme.load(AssetLoader.defaultThemes().get(0), new LogListener() {
			@Override
			public final void onStart() {
			}

			@Override
			public final void onMessage(String message) {
			}

			@Override
			public final void onError(String title, String message) {
			}

			@Override
			public final void onProgress(int progress) {
			}
		});
	}

	@Override
	public final void applyTheme() {
		ProjectSession session = (ProjectSession)this.model.getSession();
		float uiScale = session.getDocument().uiScale;
		// The UI scale from the session document is applied before any theme loads.
		this.host.setUiScale(uiScale);
		// The shared static theme settings are created once and then reused.
		if (Element.themeSettings == null) {
			Element.themeSettings = new ThemeSettings();
		}

		String themeName = session.settings.userAppSettings.getThemeName();
		Theme theme;
		ThemeFile themeFile;
		try {
			ConfigStore store = session.store;
			ThemeDirectory themeDir = new ThemeDirectory(store.getDirectory());
			AssetLoader assets = new AssetLoader(store.getDirectory());
			theme = new Theme(themeDir, assets, null, this.model);
			String themeName1 = themeName;
			Iterator iterator = theme.listThemes().iterator();

			// Linear search for the first theme file that matches the saved name; running out of
			// files leaves themeFile null.
			while(true) {
				if (!iterator.hasNext()) {
					themeFile = null;
					break;
				}

				themeFile = (ThemeFile)iterator.next();
				if (themeFile.matches(themeName1)) {
					break;
				}
			}

			if (themeFile == null) {
				this.loadDefaultTheme();
				return;
			}

			theme.interactive = false;
			theme.load(themeFile, new LogListener() {
				@Override
				public final void onStart() {
				}

				@Override
				public final void onMessage(String message) {
				}

				@Override
				public final void onError(String title, String message) {
					// A theme that fails to load is replaced by the default theme.
					BaseEditor.this.loadDefaultTheme();
				}

				@Override
				public final void onProgress(int progress) {
				}
			});
		} catch (IOException e) {
			// A failure reading the store directory or listing themes also falls back to the
			// default theme.
			this.loadDefaultTheme();
		}

	}

	public void onDispose() {
	}

	public boolean isPersistent() {
		return false;
	}

	@Override
	public void onCreate() {
		this.inputHandler = this.createInputHandler();
		this.toolState = new SessionController(this.model);
	}

	@Override
	public final void onShow() {
		this.registerListeners();
	}

	protected final void registerListeners() {
		// Attaching toolState needs onCreate to have run. While the screen is shown, its
		// registration under 1 with the session events is replaced by event-bus listening; onHide
		// reverses that swap.
		ProjectSession session = (ProjectSession)this.model.getSession();
		this.toolState.attach(session);
		session.events.unregister(1, this);
		session.eventBus.addListener(this);
		session.eventBus.addStateListener(this);
	}

	@Override
	public final void onHide() {
		ProjectSession session = (ProjectSession)this.model.getSession();
		// Checked so that hiding works even when the controller was never attached to an owner.
		if (this.toolState != null && this.toolState.owner != null) {
			this.toolState.owner.removeController(this.toolState);
		}

		session.eventBus.removeListener(this);
		session.events.register(1, this);
	}

	@Override
	public void onClose() {
	}

	public boolean isOverlay() {
		return false;
	}

	public boolean isEnabled() {
		return false;
	}

	/**
	 * Whether a licence covers the chosen mixer model. Without one the session takes its trial
	 * path: the pro features stay off and the mixer is disconnected after the trial time.
	 */
	public final boolean isActivated() {
		// False while no tool is set; otherwise a new licence manager from createMenu is asked
		// each time.
		return this.tool != null && this.createMenu().isFeatureLicensed(this.tool);
	}

	/** Whether the pro features may be used; they come with the model's licence. */
	public final boolean isPro() {
		return this.isActivated();
	}

	@Override
	public final <T extends Activity<?, ?, ?>> T findActivity(int id) {
		// The input handler is asked first; only when it finds nothing does the tool view's host
		// create the activity, which needs setTool to have run.
		Activity controller = (Activity)this.inputHandler.find(this.model, id);
		return controller != null ? (T) controller : this.view.host.createActivity(id);
	}

	@Override
	public void onConnectionEvent(ConnectionNotice notice, Object data) { }

	@Override
	public final void onEvent(int event) {
		ProjectSession session = (ProjectSession)this.model.getSession();
		EventBus events = session.eventBus;
		// Event 1 triggers a host refresh on a background task, except while the event bus is
		// synchronizing.
		if (event == 1 && events.status.state != SyncState.SYNCHRONIZING) {
			new BackgroundTask(() -> this.model.host.refresh()).start();
		}

	}

	@Override
	public final boolean isBlocking() {
		return false;
	}

	@Override
	public final void onGesture(Host host) {
		ScreenManager screen = host.getScreen();
		Activity activity = screen.activity;
		// Gestures are ignored while the current activity blocks them.
		if ((activity != null && activity.blocksGestures())) {
			return;
		}

		GameConfig config = (GameConfig)this.model.getSession();
		// The action dialog opens only when the two-finger double tap setting is on.
		if (config != null && config.settings.userAppSettings.isTwoFingerDoubleTap()) {
			this.handleClick(screen);
		}

	}

	public final void handleClick(ScreenManager screen) {
		GameConfig session = (GameConfig)this.model.getSession();
		// No dialog is shown until the session has a data source.
		if (session != null && session.dataSource != null) {
			(new ActionDialog(screen, session.dataSource)).show();
		}

	}

	public final void setTool(HostAdapter tool) {
		// The tool and view are replaced before the store opens; if opening fails, a notice is
		// shown and onToolSet and the settings change below are skipped.
		this.tool = tool;
		this.view = tool.createPanel(this.model);
		ProjectSession session = (ProjectSession)this.model.getSession();

		try {
			session.store.open(tool);
		} catch (IOException e) {
			Notifications.show(this.model.platform.getContext(), e.getMessage(), 0);
			return;
		}

		this.onToolSet(tool);
		GlobalSettings settings = session.settings;
		boolean overlay = this.isOverlay();
		GlobalSettings target = settings;
		// Overlay editors strip one MixerSettingsDelegate layer; other editors add a
		// NullMixerSettings layer only when the current settings are not a MixerSettingsDelegate.
		boolean wrapped = settings.userAppSettings instanceof MixerSettingsDelegate;
		if (overlay) {
			if (wrapped) {
				target.userAppSettings = ((MixerSettingsDelegate)target.userAppSettings).delegate;
			}

		} else {
			if (!wrapped) {
				target.userAppSettings = new NullMixerSettings(target.userAppSettings);
			}

		}
	}

	protected void onToolSet(HostAdapter tool) {
	}

	public BaseEditor(DesktopHost host) {
		this.host = host;
	}
}
