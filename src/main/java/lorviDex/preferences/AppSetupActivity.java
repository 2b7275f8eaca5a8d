package lorviDex.preferences;

import lorviDex.binding.Binding;
import lorviDex.config.JsonObject;
import lorviDex.config.SettingsException;
import lorviDex.errors.DsonException;
import lorviDex.items.ItemGroup;
import lorviDex.notify.Notifier;
import lorviDex.prefs.SettingsGroup;
import lorviDex.prefs.SettingsItem;
import lorviDex.session.GameConfig;
import lorviDex.settings.MixerSettingsView;
import lorviDex.state.GameState;

import java.util.ArrayList;
import java.util.List;

/**
 * The app setup page of the mixer menu (activity 15): the connection options of the global
 * settings and the user's mixer settings (meters, channels, sends on fader, layers, MIDI), each as
 * a switch. A mixer setting is read from and written to the document of the settings under its
 * own key; where the licence does not cover a setting, the app keeps its own answer for it
 * whatever is stored. The settings are saved when the page is left.
 */
public final class AppSetupActivity extends GlobalSettingsActivity {

    /** The switched mixer settings: group title, then key and label pairs. */
    private static final String[][] MIXER_SETTINGS = {
            {"Meters", "mE", "Meters", "showMeterbridge", "Meterbridge", "showFdrMeterbridge", "Fader meterbridge",
                    "showGRDynMeter", "Dynamics gain reduction", "showGRGateMeter", "Gate gain reduction"},
            {"Channels", "ffE", "Fine fader", "hlSelCh", "Highlight selected channel",
                    "chColorFaderSlot", "Channel colour on fader slot", "chColorFaderKnob", "Channel colour on fader knob",
                    "showGroupAssignments", "Show group assignments", "showDynamicsTimeline", "Show dynamics timeline",
                    "showPeqInfoDialog", "Show PEQ info dialog", "fxTapPopup", "FX tap popup",
                    "onAsMute", "On as mute", "muteForSends", "Mute for sends", "2fdtAction", "Two finger double tap"},
            {"Sends on fader", "sofBg", "Background", "sofFaderSlot", "Fader slot", "sofFaderKnob", "Fader knob",
                    "showSoFMixList", "Show mix list", "soFmixMute", "Mix mute", "flashingSendsOnFader", "Flashing sends",
                    "chsSendsReadonly", "Channel strip sends read-only"},
            {"Layers", "autosaveLayer", "Autosave layers", "useLayersForChannelSwitching", "Use layers for channel switching",
                    "useLayersForMeterBridge", "Use layers for meterbridge"},
    };

    public AppSetupActivity(GameState<?> state) {
        super(state, 15);
    }

    @Override
    public void onShow() {
        super.onShow();
        screen.setTitle("App Setup");
        screen.setSubtitle(null);
    }

    @Override
    protected List<ItemGroup> groups(SettingsGroup connection) {
        final MixerSettingsView settings = ((GameConfig) session).settings.userAppSettings;
        final List<ItemGroup> groups = new ArrayList<>();
        groups.add(connection);
        for (String[] table : MIXER_SETTINGS) {
            final SettingsGroup group = new SettingsGroup(table[0]);
            for (int i = 1; i < table.length; i += 2) {
                final String key = table[i];
                group.add(SettingsItem.create(table[i + 1], new Binding<Boolean>(
                        () -> settings.toDocument().getBoolean(key, false),
                        v -> store(settings, key, v))));
            }
            groups.add(group);
        }
        // The MIDI pages ask for MIDI to be switched on here first.
        final SettingsGroup midi = new SettingsGroup("MIDI");
        midi.add(SettingsItem.create("USB MIDI", new Binding<Boolean>(
                () -> settings.toDocument().getInt("usbMidi", 0) != 0,
                v -> store(settings, "usbMidi", v))));
        groups.add(midi);
        return groups;
    }

    /** Writes one value into the settings through their document. */
    private void store(MixerSettingsView settings, String key, boolean value) {
        final JsonObject document = settings.toDocument();
        if ("usbMidi".equals(key)) {
            document.put(key, value ? 1 : 0);
        } else {
            document.put(key, value);
        }
        try {
            settings.load(document, true);
        } catch (DsonException | SettingsException e) {
            Notifier.show(screen, "Could not change the setting: " + e.getMessage(), 0);
        }
    }
}
