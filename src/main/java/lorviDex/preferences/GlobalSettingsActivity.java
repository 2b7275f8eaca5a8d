package lorviDex.preferences;

import lorviDex.binding.Binding;
import lorviDex.headers.SectionHeader;
import lorviDex.items.Item;
import lorviDex.items.ItemGroup;
import lorviDex.notify.Notifier;
import lorviDex.prefs.SettingsGroup;
import lorviDex.prefs.SettingsItem;
import lorviDex.screen.BaseScreen;
import lorviDex.scroll.ScrollList;
import lorviDex.session.GameConfig;
import lorviDex.settings.GlobalSettings;
import lorviDex.state.GameState;

import java.io.IOException;
import java.util.List;

/**
 * The global settings page of the start screen's Setup menu: the connection options of the global
 * settings as switches. The settings are saved when the page is left.
 */
public class GlobalSettingsActivity extends BaseScreen {

    private ScrollList content;

    public GlobalSettingsActivity(GameState<?> state) {
        this(state, 44);
    }

    protected GlobalSettingsActivity(GameState<?> state, int id) {
        super(state, id);
    }

    @Override
    public final boolean isRestricted() {
        return false;
    }

    @Override
    public void onShow() {
        screen.setTitle("Settings");
        screen.setSubtitle("Global");
        final GlobalSettings settings = ((GameConfig) session).settings;

        final SettingsGroup connection = new SettingsGroup("Connection");
        connection.add(SettingsItem.create("Skip console sync",
                new Binding<>(() -> settings.skipConsoleSync, v -> settings.skipConsoleSync = v)));
        connection.add(SettingsItem.create("Reconnect automatically",
                new Binding<>(() -> settings.autoRecon, v -> settings.autoRecon = v)));
        connection.add(SettingsItem.create("Allow mixer in a different subnet",
                new Binding<>(() -> settings.allowDifferentSubnet, v -> settings.allowDifferentSubnet = v)));
        connection.add(SettingsItem.create("Bus processing",
                new Binding<>(() -> settings.busProcessing, v -> settings.busProcessing = v)));

        // One scrolling column: each group's title, then a row for each of its items.
        content = new ScrollList(screen);
        for (ItemGroup group : groups(connection)) {
            content.addItem(new SectionHeader(screen, group.title));
            for (Item item : group.items) {
                content.addItem(item.createWidget(screen));
            }
        }
        screen.setContent(content);
    }

    /** The groups of the page: the connection group of the global settings and those a subclass adds. */
    protected List<ItemGroup> groups(SettingsGroup connection) {
        return List.of(connection);
    }

    @Override
    public void onHide() {
        if (content != null) {
            content.dispose();
            content = null;
        }
        final GameConfig config = (GameConfig) session;
        config.worker.submit(() -> {
            try {
                config.save();
            } catch (IOException e) {
                Notifier.show(screen, "Could not save settings: " + e.getMessage(), 0);
            }
        });
    }
}
