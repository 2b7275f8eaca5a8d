package lorviDex.dialogs;

import lorviDex.channel6.DataSource;
import lorviDex.config.JsonObject;
import lorviDex.editor.BaseEditor;
import lorviDex.param.Parameter;
import lorviDex.scenes.PresetExporter;
import lorviDex.scenes.SnapshotFolder;
import lorviDex.scenes.SnapshotPanel;
import lorviDex.screen.ScreenManager;
import lorviDex.send2.SendItem;
import lorviDex.storage.ConfigStore;
import lorviDex.strips.ChannelStrip;

import java.io.IOException;

/**
 * The mix presets of a mixer: a preset holds the level, on switch, pan and tap of every send of
 * every strip to the mixes, and recalling it sets the sends the mixer still has.
 */
public final class PresetsPanel extends SnapshotPanel {

    /** The mix preset folder of the opened mixer model. */
    public static final class Loader {
        final SnapshotFolder folder;

        public Loader(ConfigStore store, DataSource<?> mixer) throws IOException {
            if (mixer == null) {
                throw new IOException("No mixer connected");
            }
            this.folder = new SnapshotFolder(store, "mixPresets");
        }
    }

    /**
     * @param canSave whether new presets may be saved here, or only the stored ones recalled
     */
    public PresetsPanel(ScreenManager screen, DataSource<?> mixer, BaseEditor license, Loader loader, boolean canSave) {
        super(screen, mixer, loader.folder, "Mix Presets");
        // Saving presets is a pro feature.
        setSaveEnabled(canSave && license.isPro());
    }

    @Override
    protected JsonObject capture() {
        final JsonObject preset = new JsonObject();
        for (int i = 0; i < source.strips.length; i++) {
            final ChannelStrip strip = source.strips[i];
            if (strip == null || strip.main == null) {
                continue;
            }
            for (SendItem send : strip.main.sends) {
                final JsonObject values = new JsonObject();
                putValue(values, "lvl", send.levelAutomation);
                putValue(values, "on", send.onAutomation);
                putValue(values, "pan", send.panAutomation);
                putValue(values, "tap", send.tapAutomation);
                if (!values.entries.isEmpty()) {
                    preset.put(key(i, send), values);
                }
            }
        }
        return preset;
    }

    @Override
    protected int apply(JsonObject preset) {
        int count = 0;
        for (int i = 0; i < source.strips.length; i++) {
            final ChannelStrip strip = source.strips[i];
            if (strip == null || strip.main == null) {
                continue;
            }
            for (SendItem send : strip.main.sends) {
                final JsonObject values = preset.getObject(key(i, send));
                if (values == null) {
                    continue;
                }
                count += setValue(values, "lvl", send.levelAutomation);
                count += setValue(values, "on", send.onAutomation);
                count += setValue(values, "pan", send.panAutomation);
                count += setValue(values, "tap", send.tapAutomation);
            }
        }
        return count;
    }

    private static String key(int strip, SendItem send) {
        return strip + "." + send.busIndex;
    }

    private static void putValue(JsonObject values, String key, Parameter<?> parameter) {
        if (parameter != null) {
            PresetExporter.put(values, key, parameter.getValue());
        }
    }

    private int setValue(JsonObject values, String key, Parameter<?> parameter) {
        return parameter != null && PresetExporter.set(parameter, values, key, this) ? 1 : 0;
    }
}
