package lorviDex.preferences;

import lorviDex.binding.Binding;
import lorviDex.mixer4.MixItemLayout;
import lorviDex.net.InterfaceInfo;
import lorviDex.net.NetworkLookup;
import lorviDex.notify.Notifier;
import lorviDex.prefs.SettingsGroup;
import lorviDex.prefs.SettingsItem;
import lorviDex.screen.BaseScreen;
import lorviDex.session.GameConfig;
import lorviDex.settings.GlobalSettings;
import lorviDex.state.GameState;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The network settings page of the start screen's Setup menu: the network interface the mixer
 * discovery searches on (the "nic" of the network settings), picked from the interfaces that are
 * up, or automatic. The settings are saved when the page is left; the next search uses them.
 */
public class NetworkSettingsActivity extends BaseScreen {

    private final List<Binding<Boolean>> choices = new ArrayList<>();
    private MixItemLayout content;

    public NetworkSettingsActivity(GameState<?> state) {
        super(state, 43);
    }

    @Override
    public final boolean isRestricted() {
        return false;
    }

    @Override
    public void onShow() {
        screen.setTitle("Settings");
        screen.setSubtitle("Network");
        final GlobalSettings settings = ((GameConfig) session).settings;

        // One entry per interface name; the first IPv4 address names it, as NetworkLookup.find
        // picks the first one too.
        final Map<String, String> interfaces = new LinkedHashMap<>();
        try {
            for (InterfaceInfo info : NetworkLookup.list(false)) {
                interfaces.putIfAbsent(info.name, info.name + " (" + info.localAddress.getHostAddress() + ")");
            }
        } catch (SocketException e) {
            Notifier.show(screen, "Could not list network interfaces: " + e.getMessage(), 1);
        }
        if (settings.nic != null && !settings.nic.isEmpty()) {
            interfaces.putIfAbsent(settings.nic, settings.nic + " (not available)");
        }

        choices.clear();
        final SettingsGroup group = new SettingsGroup("Network interface");
        group.add(SettingsItem.create("Automatic", choice(settings, null)));
        for (Map.Entry<String, String> e : interfaces.entrySet()) {
            group.add(SettingsItem.create(e.getValue(), choice(settings, e.getKey())));
        }

        content = new MixItemLayout(screen, List.of(group));
        screen.setContent(content);
    }

    /** A switch that is on while nic is the interface (null: automatic); only one is on at a time. */
    private Binding<Boolean> choice(GlobalSettings settings, String nic) {
        final Binding<Boolean> binding = new Binding<>(
                () -> Objects.equals(nic, settings.nic == null || settings.nic.isEmpty() ? null : settings.nic),
                v -> {
                    if (v) {
                        settings.nic = nic;
                    }
                    // Switching the selected entry off keeps it; the others show the new choice.
                    for (Binding<Boolean> c : choices) {
                        c.update();
                    }
                });
        choices.add(binding);
        return binding;
    }

    @Override
    public void onHide() {
        if (content != null) {
            content.dispose();
            content = null;
        }
        choices.clear();
        final GameConfig config = (GameConfig) session;
        config.worker.submit(() -> {
            try {
                config.settings.save(config.store.getRoot());
            } catch (IOException e) {
                Notifier.show(screen, "Could not save settings: " + e.getMessage(), 0);
            }
        });
    }
}
