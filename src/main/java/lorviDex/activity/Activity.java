package lorviDex.activity;

import lorviDex.channel6.DataSource;
import lorviDex.config.JsonObject;
import lorviDex.engine.Model;
import lorviDex.intent.Intent;
import lorviDex.model.Engine;
import lorviDex.screen.ScreenManager;
import lorviDex.state.GameState;
import lorviDex.strips.ChannelStrip;
import lorviDex.viewscreen.ViewScreen;

/**
 * A screen of the app, made once per id by the engine and shown in a window by its screen
 * manager. The manager attaches it, restores its saved state, loads and starts it; it stops it when
 * another one takes its place, and saves its state on the activity stack so that going back brings
 * it up as it was. While shown, it fills the window's content below the header and its menu, and
 * gets the window's keys and back presses.
 * <p>
 * Subclasses react in the hooks: onShow/onHide, saveState/restoreState, buildMenu/onMenuItem,
 * onKey and onBackPressed. S is the session type, M the type of the engine's model and D the type
 * of the mixer data the activity shows.
 */
public abstract class Activity<S, M extends Model<?>, D extends DataSource<?>> implements ViewScreen {

    private static final String ARGS_KEY = "args";

    /** The id the activity is made and found under; it is also its screen type. */
    public final int id;
    /** 2 while the screen manager reloads the activity in place, else 0. */
    public int mode;
    /** What the window header shows besides the title while this activity is current. */
    public int displayMode;
    /** The slot (e.g. channel or rack) the activity shows, where it shows one. */
    public int slot;

    protected final GameState<?> state;

    /** The screen manager of the window that shows the activity; null until attached. */
    protected ScreenManager screen, screens, ui, manager, screenManager, host;
    protected S session, project, model;
    protected M editor, app;
    /** The mixer data; null while no mixer is connected. */
    protected D console, game, context, dataSource, gameState;
    /** The strip of the mixer at {@link #slot}, for activities that show one channel. */
    protected ChannelStrip channel;

    private Activity<?, ?, ?> previous;
    private int[] args = new int[0];
    private boolean shown;
    private int width, height;

    public Activity(GameState<?> state, int id) {
        this.state = state;
        this.id = id;
        load();
    }

    /** For an activity that belongs to the window of the manager from the start. */
    public Activity(ScreenManager manager, int id) {
        this((GameState<?>) manager.engine, id);
        attach(manager);
    }

    public final int getType() {
        return id;
    }

    public final ScreenManager getScreenManager() {
        return screen;
    }

    public final Activity<?, ?, ?> getPrevious() {
        return previous;
    }

    public final boolean isShown() {
        return shown;
    }

    /** Whether the activity can be shown now: one that needs a mixer needs a connected one. */
    public boolean isStateValid() {
        if (!isRestricted()) {
            return true;
        }
        final Engine.Session s = state.getSession();
        return s != null && s.getDataSource() != null;
    }

    /** Whether the activity shows mixer data, and so needs a connected mixer. */
    public boolean isRestricted() {
        return true;
    }

    /** Takes the window of the manager as the one the activity is shown in. */
    public void attach(ScreenManager manager) {
        this.screen = this.screens = this.ui = this.manager = this.screenManager = this.host = manager;
    }

    /** Takes up the current session, model and mixer data of the engine. */
    @SuppressWarnings("unchecked")
    public void load() {
        final Engine.Session s = state.getSession();
        session = project = model = (S) s;
        editor = app = (M) state.getEditor();
        final D data = s == null ? null : (D) s.getDataSource();
        console = game = context = dataSource = gameState = data;
        channel = data == null || slot < 0 || slot >= data.strips.length ? null : data.getStrip(slot);
    }

    public void start() {
        shown = true;
        onShow();
    }

    public void stop() {
        if (!shown) {
            return;
        }
        shown = false;
        onHide();
    }

    /** Fills the menu of the window header with this activity's items. */
    public void render(Intent menu) {
        buildMenu(menu);
        addControls(menu);
    }

    /** A back press: true when the activity used it, false to go back to the previous one. */
    public boolean handleBack() {
        return onBackPressed();
    }

    public void save(JsonObject data) {
        if (args.length > 0) {
            final StringBuilder text = new StringBuilder();
            for (int i = 0; i < args.length; i++) {
                text.append(i == 0 ? "" : ",").append(args[i]);
            }
            data.put(ARGS_KEY, text.toString());
        }
        saveState(data);
    }

    public void restore(JsonObject data) {
        final String text = data.getString(ARGS_KEY, null);
        if (text != null && !text.isEmpty()) {
            final String[] parts = text.split(",");
            final int[] values = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                values[i] = Integer.parseInt(parts[i].trim());
            }
            setArgs(values);
        }
        restoreState(data);
    }

    /** The activity this one replaced in its window. */
    public void setPrevious(Activity<?, ?, ?> previous) {
        this.previous = previous == this ? null : previous;
    }

    /** The size of the view it is shown in when it is shown remotely. */
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /** The ids of the windows that show the activity. */
    public int[] getDrawableIds() {
        if (!shown || screen == null || screen.host == null) {
            return new int[0];
        }
        return new int[] { screen.host.id };
    }

    /** While true, window gestures are not handled while the activity is current. */
    public boolean blocksGestures() {
        return false;
    }

    /** The arguments the activity was opened with (e.g. the channel and the page it shows). */
    public void setArgs(int... args) {
        this.args = args == null ? new int[0] : args.clone();
    }

    public int[] getArgs() {
        return args.clone();
    }

    /** The parameters a view action opens the activity with; by default its arguments. */
    @Override
    public void setParams(int... params) {
        setArgs(params);
    }

    /** The same as {@link #setArgs}. */
    public final void setSelectedIds(int[] ids) {
        setArgs(ids);
    }

    /** Whether the arguments start with the given indices; no indices (null) match any arguments. */
    public boolean hasIndices(int[] indices) {
        final int[] current = getArgs();
        if (indices == null) {
            return true;
        }
        if (indices.length > current.length) {
            return false;
        }
        for (int i = 0; i < indices.length; i++) {
            if (current[i] != indices[i]) {
                return false;
            }
        }
        return true;
    }

    /** The bits of {@link #displayMode}, for the window header. */
    public int getFlags() {
        return displayMode;
    }

    /* Hooks */

    /** The activity is shown; it sets the title and its view here. */
    public void onShow() {
        update();
    }

    /** The activity is no longer shown. */
    public void onHide() {
        onDetach();
    }

    /** What {@link #onShow} does unless a subclass overrides it. */
    public void update() {
    }

    /** What {@link #onHide} does unless a subclass overrides it. */
    public void onDetach() {
    }

    /** The activity was shown or hidden while it stays current (e.g. under another window). */
    protected void onVisibility(boolean visible) {
    }

    public final void setVisible(boolean visible) {
        onVisibility(visible);
    }

    public void saveState(JsonObject data) {
    }

    public void restoreState(JsonObject data) {
        loadState(data);
    }

    /** What {@link #restoreState} does unless a subclass overrides it. */
    public void loadState(JsonObject data) {
    }

    public void buildMenu(Intent menu) {
    }

    /** Adds the buttons of the activity's control row to the menu. */
    public void addControls(Intent controls) {
    }

    /** An item of the menu was picked: true if the activity handled it. */
    public boolean onMenuItem(int itemId) {
        return handleAction(itemId);
    }

    /** What {@link #onMenuItem} does unless a subclass overrides it. */
    public boolean handleAction(int itemId) {
        return onKey(itemId);
    }

    /** A button of the control row was picked: true if the activity handled it. */
    public boolean onKey(int itemId) {
        return false;
    }

    /** A key of the keyboard went down while the activity is current: true if it was used. */
    public boolean onKeyDown(int keycode) {
        return false;
    }

    public boolean onKeyUp(int keycode) {
        return false;
    }

    /** True keeps the activity (the press was used), false lets the manager go back. */
    public boolean onBackPressed() {
        return false;
    }
}
