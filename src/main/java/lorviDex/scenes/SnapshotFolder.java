package lorviDex.scenes;

import lorviDex.config.ConfigFileWriter;
import lorviDex.config.JsonObject;
import lorviDex.storage.ConfigStore;
import lorviDex.storage.ConfigIO;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A folder of named snapshot files ("name.json") inside the folder of the opened mixer model.
 */
public final class SnapshotFolder {
    private static final String EXTENSION = ".json";

    public final File dir;

    /** The sub folder of the opened model's folder; made if it does not exist yet. */
    public SnapshotFolder(ConfigStore store, String name) throws IOException {
        final ConfigIO model = store.getModelFolder();
        if (model == null) {
            throw new IOException("No mixer model opened");
        }
        this.dir = model.resolve(name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
    }

    /** The names of the snapshots, sorted. */
    public List<String> list() {
        final List<String> names = new ArrayList<>();
        final File[] files = dir.listFiles((d, n) -> n.endsWith(EXTENSION));
        if (files != null) {
            for (File file : files) {
                final String n = file.getName();
                names.add(n.substring(0, n.length() - EXTENSION.length()));
            }
        }
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    public JsonObject read(String name) throws IOException {
        return new ConfigFileWriter().read(fileOf(name));
    }

    public void write(String name, JsonObject data) throws IOException {
        new ConfigFileWriter().write(data, fileOf(name));
    }

    public boolean delete(String name) {
        return fileOf(name).delete();
    }

    /** Whether a name can be used as a file name. */
    public static boolean isValidName(String name) {
        return name != null && !name.trim().isEmpty() && name.matches("[^/\\\\:*?\"<>|]+");
    }

    private File fileOf(String name) {
        return new File(dir, name.trim() + EXTENSION);
    }
}
