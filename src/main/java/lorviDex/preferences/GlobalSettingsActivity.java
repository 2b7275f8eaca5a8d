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
import lorviDex.settings.MixerSettingsView;
import lorviDex.settings.Setting;
import lorviDex.state.GameState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

/**
 * The global settings page of the start screen's Setup menu: the connection options of the global
 * settings as switches, then the program's servers (OSC API, web API, App-Link). The settings are
 * saved, and the servers take them, when the page is left.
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

        final List<ItemGroup> groups = new ArrayList<>(groups(connection));
        groups.addAll(servers(settings));
        // One scrolling column: each group's title, then a row for each of its items.
        content = new ScrollList(screen);
        for (ItemGroup group : groups) {
            content.addItem(new SectionHeader(screen, group.title));
            for (Item item : group.items) {
                content.addItem(item.createWidget(screen));
            }
        }
        screen.setContent(content);
    }

    /**
     * The program's own servers: the OSC and web APIs of the global settings and App-Link of the
     * mixer settings, each switched on or off with its values. Leaving the page applies them.
     */
    private List<ItemGroup> servers(GlobalSettings global) {
        final SettingsGroup osc = new SettingsGroup("OSC API");
        osc.add(SettingsItem.create("OSC API", new Binding<>(() -> global.apiOscEnable, v -> global.apiOscEnable = v)));
        osc.add(port("OSC port", () -> global.apiOscPort, v -> global.apiOscPort = v));
        final SettingsGroup web = new SettingsGroup("Web API");
        web.add(SettingsItem.create("Web API", new Binding<>(() -> global.apiRestEnable, v -> global.apiRestEnable = v)));
        web.add(port("Web API port", () -> global.apiRestPort, v -> global.apiRestPort = v));
        final MixerSettingsView settings = global.userAppSettings;
        final SettingsGroup link = new SettingsGroup("App-Link");
        link.add(SettingsItem.create("App-Link", new Binding<>(() -> settings.getAppLink().enabled,
                v -> settings.getAppLink().enabled = v)));
        link.add(text("Name", () -> settings.getAppLink().name, v -> settings.getAppLink().name = v));
        link.add(text("Group", () -> settings.getAppLink().group, v -> settings.getAppLink().group = v));
        link.add(SettingsItem.create("Send channel selection", new Binding<>(() -> settings.getAppLink().sendChSelect,
                v -> settings.getAppLink().sendChSelect = v)));
        link.add(SettingsItem.create("Send sends on fader", new Binding<>(() -> settings.getAppLink().sendSof,
                v -> settings.getAppLink().sendSof = v)));
        return List.of(osc, web, link);
    }

    private static Setting text(String label, Supplier<String> getter, Consumer<String> setter) {
        final Setting setting = Setting.text(label);
        setting.value = new Binding<>(getter, setter);
        return setting;
    }

    /** A port as text; a value that is no port from 1 to 65535 is not taken. */
    private Setting port(String label, IntSupplier getter, IntConsumer setter) {
        return text(label, () -> String.valueOf(getter.getAsInt()), v -> {
            try {
                final int port = Integer.parseInt(v.trim());
                if (port >= 1 && port <= 65535) {
                    setter.accept(port);
                    return;
                }
            } catch (NumberFormatException e) {
                // Not a number: reported below like a number out of range.
            }
            Notifier.show(screen, label + " must be a number from 1 to 65535", 0);
        });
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
