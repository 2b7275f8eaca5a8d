package lorviDex.presets;

import lorviDex.channel6.DataSource;
import lorviDex.config.JsonObject;
import lorviDex.engine.Model;
import lorviDex.menu.Menu;
import lorviDex.param.Parameter;
import lorviDex.scenes.PresetExporter;
import lorviDex.scenes.SnapshotFolder;
import lorviDex.scenes.SnapshotPanel;
import lorviDex.screen.ScreenManager;
import lorviDex.send2.SendItem;
import lorviDex.storage.ConfigStore;
import lorviDex.strips.ChannelStrip;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A window of the app's own presets of one part of a mixer (its routing, its effects or the sends
 * of its strips): saves the values of that part as a named preset and recalls them.
 */
public class PresetDialog extends SnapshotPanel {
    private final Kind kind;

    public PresetDialog(ScreenManager screen, DataSource<?> source, Kind kind) {
        super(screen, source, kind.folder, kind.title);
        this.kind = kind;
    }

    /**
     * @param canSave whether new presets may be saved here, or only the stored ones recalled
     */
    public PresetDialog(ScreenManager screen, DataSource<?> source, Model<?> editor, Kind kind, boolean canSave) {
        this(screen, source, kind);
        // Saving presets is a pro feature.
        setSaveEnabled(canSave && editor.isOverlay());
    }

    /** The same as {@link #show}. */
    public void open() {
        show();
    }

    @Override
    protected JsonObject capture() {
        final JsonObject preset = new JsonObject();
        for (Map.Entry<String, Parameter<?>> entry : kind.values(source).entrySet()) {
            PresetExporter.put(preset, entry.getKey(), entry.getValue().getValue());
        }
        return preset;
    }

    @Override
    protected int apply(JsonObject preset) {
        int count = 0;
        for (Map.Entry<String, Parameter<?>> entry : kind.values(source).entrySet()) {
            if (PresetExporter.set(entry.getValue(), preset, entry.getKey(), this)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The values of a model node and the nodes below it, keyed by their path below the node and
     * in tree order; nodes without a value add none.
     */
    public static Map<String, Parameter<?>> collect(Menu node) {
        final Map<String, Parameter<?>> values = new LinkedHashMap<>();
        if (node != null) {
            collect(node, "", values);
        }
        return values;
    }

    private static void collect(Menu node, String prefix, Map<String, Parameter<?>> values) {
        for (Menu child : node.children()) {
            final String key = prefix + child.getLocalName();
            final Parameter<?> value = child.getValue();
            if (value != null) {
                values.put(key, value);
            }
            collect(child, key + "/", values);
        }
    }

    /** What a kind of preset holds, and the folder of the opened mixer model its presets are kept in. */
    public abstract static class Kind {
        final SnapshotFolder folder;
        final String title;

        Kind(ConfigStore store, DataSource<?> source, String folderName, String title) throws IOException {
            if (source == null) {
                throw new IOException("No mixer connected");
            }
            this.folder = new SnapshotFolder(store, folderName);
            this.title = title;
        }

        /** The values a preset of this kind stores, by the key they are stored under. */
        abstract Map<String, Parameter<?>> values(DataSource<?> source);
    }

    /** Routing presets: every value of the mixer's routing section, one folder per routing page. */
    public static final class Config extends Kind {
        public Config(ConfigStore store, DataSource<?> source, int routingId) throws IOException {
            super(store, source, routingId == 0 ? "routingPresets" : "routingPresets/" + routingId, "Routing Presets");
            if (source.root.child("routing") == null) {
                throw new IOException("This mixer has no routing presets");
            }
        }

        @Override
        Map<String, Parameter<?>> values(DataSource<?> source) {
            return collect(source.root.child("routing"));
        }
    }

    /** Effect presets: every value of every effect slot, keyed by the slot's number. */
    public static final class Settings extends Kind {
        public Settings(ConfigStore store, DataSource<?> source) throws IOException {
            super(store, source, "fxPresets", "Effect Presets");
            if (source.effects == null || source.effects.slots == null) {
                throw new IOException("This mixer has no effects");
            }
        }

        @Override
        Map<String, Parameter<?>> values(DataSource<?> source) {
            final Map<String, Parameter<?>> values = new LinkedHashMap<>();
            for (int i = 0; i < source.effects.slots.length; i++) {
                if (source.effects.slots[i] == null) {
                    continue;
                }
                for (Map.Entry<String, Parameter<?>> entry : collect(source.effects.slots[i]).entrySet()) {
                    values.put(i + "/" + entry.getKey(), entry.getValue());
                }
            }
            return values;
        }
    }

    /** Mix presets: the level, on switch, pan and tap of every send of every strip. */
    public static final class Options extends Kind {
        public Options(ConfigStore store, DataSource<?> source) throws IOException {
            super(store, source, "mixPresets", "Mix Presets");
        }

        @Override
        Map<String, Parameter<?>> values(DataSource<?> source) {
            final Map<String, Parameter<?>> values = new LinkedHashMap<>();
            for (int i = 0; i < source.strips.length; i++) {
                final ChannelStrip strip = source.strips[i];
                if (strip == null || strip.main == null) {
                    continue;
                }
                for (SendItem send : strip.main.sends) {
                    final String key = i + "." + send.busIndex + ".";
                    putIfPresent(values, key + "lvl", send.levelAutomation);
                    putIfPresent(values, key + "on", send.onAutomation);
                    putIfPresent(values, key + "pan", send.panAutomation);
                    putIfPresent(values, key + "tap", send.tapAutomation);
                }
            }
            return values;
        }

        private static void putIfPresent(Map<String, Parameter<?>> values, String key, Parameter<?> value) {
            if (value != null) {
                values.put(key, value);
            }
        }
    }
}
