package lorviDex.scenes;

import lorviDex.channel6.DataSource;
import lorviDex.config.ConfigArray;
import lorviDex.config.JsonObject;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.storage.ConfigStore;

import java.io.IOException;
import java.util.Map;

/**
 * The app's own scenes of a mixer ("MS Scenes"): a scene holds the value of every console
 * parameter, by its address, and recalling it sets each parameter the mixer still has.
 */
public final class PresetExporter extends SnapshotPanel {

    /** The scene folder of the opened mixer model. */
    public static final class Source {
        final SnapshotFolder folder;

        public Source(ConfigStore store, DataSource<?> mixer) throws IOException {
            if (mixer == null) {
                throw new IOException("No mixer connected");
            }
            this.folder = new SnapshotFolder(store, "scenes");
        }
    }

    public PresetExporter(ScreenManager screen, DataSource<?> mixer, Source source) {
        super(screen, mixer, source.folder, "MS Scenes");
    }

    @Override
    protected JsonObject capture() {
        final JsonObject values = new JsonObject();
        for (Map.Entry<String, Parameter<?>> entry : source.registry.getEntries().entrySet()) {
            put(values, entry.getKey(), entry.getValue().getValue());
        }
        final JsonObject scene = new JsonObject();
        scene.put("values", values);
        return scene;
    }

    @Override
    protected int apply(JsonObject scene) {
        final JsonObject values = scene.getObject("values");
        if (values == null) {
            return 0;
        }
        int count = 0;
        for (String address : values.entries.keySet()) {
            final Parameter<?> parameter = source.registry.get(address);
            if (parameter != null && set(parameter, values, address, this)) {
                count++;
            }
        }
        return count;
    }

    /** Stores a value of one of the types parameters hold; other values are left out. */
    public static void put(JsonObject object, String key, Object value) {
        if (value instanceof Float || value instanceof Double) {
            object.put(key, ((Number) value).floatValue());
        } else if (value instanceof Integer) {
            object.put(key, (Integer) value);
        } else if (value instanceof Boolean) {
            object.put(key, (Boolean) value);
        } else if (value instanceof String) {
            object.put(key, (String) value);
        }
    }

    /** Sets the parameter to the stored value, read as the type of the value it holds now. */
    @SuppressWarnings("unchecked")
    public static boolean set(Parameter<?> parameter, JsonObject object, String key, Object writer) {
        final ConfigArray entry = object.getEntry(key);
        if (entry == null || entry.values.isEmpty()) {
            return false;
        }
        final Object current = parameter.getValue();
        final Object stored = entry.values.get(0);
        final Object value;
        if (current instanceof Float && stored instanceof Number) {
            value = ((Number) stored).floatValue();
        } else if (current instanceof Integer && stored instanceof Number) {
            value = ((Number) stored).intValue();
        } else if (current instanceof Boolean && stored instanceof Boolean) {
            value = stored;
        } else if (current instanceof String && stored instanceof String) {
            value = stored;
        } else {
            return false;
        }
        if (!value.equals(current)) {
            ((Parameter<Object>) parameter).setValue(value, writer);
        }
        return true;
    }
}
