package lorviDex.storage;

import java.io.File;

/**
 * Where the app keeps its settings and per-mixer folders: a root directory, made on first use.
 */
public class ConfigStore {

    private final ConfigIO root;

    public ConfigStore(File directory) {
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IllegalStateException("Cannot create " + directory);
        }
        this.root = new ConfigIO(directory);
    }

    public ConfigIO getRoot() {
        return root;
    }
}
