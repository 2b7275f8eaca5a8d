package lorviDex.preferences;

import lorviDex.binding.Binding;
import lorviDex.checkbox.CheckboxWidget;
import lorviDex.dialogs.Widget;
import lorviDex.notify.Notifier;
import lorviDex.screen.ScreenManager;
import lorviDex.session.GameConfig;
import lorviDex.settings.GlobalSettings;

import java.io.IOException;

/**
 * The connection options of the global settings, opened from the start screen: whether a console
 * is synchronised on connect, reconnects by itself, may sit in another subnet, and whether bus
 * strips get their processing. The settings are saved when the dialog closes.
 */
public class SettingsDialog extends Widget {

    private final GameConfig session;

    public SettingsDialog(ScreenManager screen) {
        super(screen);
        setTitle("Settings");
        this.session = (GameConfig) screen.engine.getSession();
        final GlobalSettings settings = session.settings;

        add("Skip console sync", new Binding<>(() -> settings.skipConsoleSync, v -> settings.skipConsoleSync = v));
        add("Reconnect automatically", new Binding<>(() -> settings.autoRecon, v -> settings.autoRecon = v));
        add("Allow mixer in a different subnet",
                new Binding<>(() -> settings.allowDifferentSubnet, v -> settings.allowDifferentSubnet = v));
        add("Bus processing", new Binding<>(() -> settings.busProcessing, v -> settings.busProcessing = v));

        setOnClose(confirmed -> session.worker.submit(() -> {
            try {
                settings.save(session.store.getRoot());
            } catch (IOException e) {
                Notifier.show(context, "Could not save settings: " + e.getMessage(), 0);
            }
        }));
    }

    private void add(String label, Binding<Boolean> value) {
        final CheckboxWidget option = new CheckboxWidget(context, label);
        option.bindState(value);
        addView(option);
    }
}
