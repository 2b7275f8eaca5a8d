package lorviDex.storage;

import lorviDex.mixers.MixerModel;

import java.io.File;
import java.io.IOException;

/**
 * Where the app keeps its settings and per-mixer folders: a root directory, made on first use.
 * The global files (settings, themes, licences) live in the root; opening a mixer model makes
 * that model's folder the one its project files are kept in.
 */
public class ConfigStore {

    private final ConfigIO root;
    private volatile ConfigIO modelFolder;

    public ConfigStore(File directory) {
        this.root = new ConfigIO(directory);
    }

    /** The root folder; made if it does not exist yet. */
    public ConfigIO getRoot() throws IOException {
        if (!root.dir.isDirectory() && !root.dir.mkdirs()) {
            throw new IOException("Cannot create " + root.dir);
        }
        return root;
    }

    public File getDirectory() throws IOException {
        return getRoot().dir;
    }

    /** The folder of the opened model, or null while none was opened. */
    public ConfigIO getModelFolder() {
        return modelFolder;
    }

    /** The folder of a mixer model under the root, named after the model; it may not exist yet. */
    public ConfigIO forHost(MixerModel model) throws IOException {
        final String name = model.getName().replaceAll("[^A-Za-z0-9._-]", "_");
        return new ConfigIO(new File(getRoot().dir, name));
    }

    /** Makes the model's folder the one project files are kept in, creating it if needed. */
    public void open(MixerModel model) throws IOException {
        final ConfigIO folder = forHost(model);
        if (!folder.dir.isDirectory() && !folder.dir.mkdirs()) {
            throw new IOException("Could not create " + folder.dir);
        }
        modelFolder = folder;
    }
}
