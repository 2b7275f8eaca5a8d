package lorviDex.appsettings;

import lorviDex.config.JsonObject;
import lorviDex.config.SettingsException;
import lorviDex.errors.DsonException;
import lorviDex.intent.Intent;
import lorviDex.notify.Notifier;
import lorviDex.screen.BaseScreen;
import lorviDex.session.GameConfig;
import lorviDex.settings.MixerSettingsView;
import lorviDex.state.GameState;

/**
 * A page of the app's setup that edits the user's mixer settings through their document: {@link
 * #setup} runs when it is shown and takes the settings' document as {@link #settingsKey}, {@link
 * #loadConfig} loads the edited document into the settings, and {@link #refresh} runs when it is
 * hidden. Its menu holds the items of {@link #addMenuItems}.
 */
public abstract class SaveLoadPage extends BaseScreen {
    /** The session of the page (the open project), under the name the pages read it by. */
    protected Object context;
    /** The engine, under the name the pages read it by. */
    protected GameState<?> gameState;
    /** The user's mixer settings; null until the page is set up. */
    protected MixerSettingsView settings;
    /** The settings' document while the page is shown. */
    protected JsonObject settingsKey;

    protected SaveLoadPage(GameState<?> state, int id) {
        super(state, id);
    }

    @Override
    public void load() {
        super.load();
        this.context = this.session;
        this.gameState = this.state;
    }

    /** The page is shown: takes up the settings and their document. */
    public void setup() {
        this.settings = ((GameConfig) this.session).settings.userAppSettings;
        this.settingsKey = this.settings.toDocument();
    }

    /** Loads the edited document into the settings. */
    public void loadConfig() {
        try {
            this.settings.load(this.settingsKey, true);
        } catch (DsonException | SettingsException e) {
            Notifier.show(this.screen, "Could not change the setting: " + e.getMessage(), 0);
        }
    }

    /** The page is hidden. */
    public void refresh() {
    }

    /** Adds the page's items to its menu. */
    public void addMenuItems(Intent menu) {
    }

    /** The priority of the page's menu among the menus shown together (lower first). */
    public int getPriority() {
        return 0;
    }

    @Override
    public void onShow() {
        setup();
    }

    @Override
    public void onHide() {
        refresh();
    }

    @Override
    public void buildMenu(Intent menu) {
        addMenuItems(menu);
    }
}
