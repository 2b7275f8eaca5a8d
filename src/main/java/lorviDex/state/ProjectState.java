package lorviDex.state;

import java.io.File;
import java.io.IOException;

import lorviDex.config.ConfigConverter;
import lorviDex.config.ConfigException;
import lorviDex.config.ConfigFileWriter;
import lorviDex.config.ConfigMapper;
import lorviDex.config.JsonObject;
import lorviDex.dson.DsonKey;
import lorviDex.storage.ConfigIO;

/**
 * The UI settings that older versions kept in the folder of a mixer model, with a flag that tells
 * whether they were merged into the user's settings already.
 */
public class ProjectState extends lorviDex.preset.Context {
    /** The name of the state file in a model folder. */
    public static final String FILE_NAME = "state.json";

    @DsonKey(name = "migrated")
    public boolean migrated;

    /** A state with every value at its default. */
    public static ProjectState defaults() {
        return new ProjectState();
    }

    /**
     * Reads the state file of the folder; values the file lacks are taken from the defaults.
     *
     * @throws IOException when the folder has no state file or it cannot be read
     */
    public void read(ConfigIO folder, ProjectState defaults) throws IOException {
        final File file = folder.resolve(FILE_NAME);
        if (!file.isFile()) {
            throw new IOException("No state file in " + folder.dir);
        }
        final JsonObject stored = new ConfigFileWriter().read(file);
        try {
            ConfigMapper.map(this, ConfigConverter.convert(defaults, false), false);
            ConfigMapper.map(this, stored, false);
        } catch (ConfigException e) {
            throw new IOException(e);
        }
    }

    /** Writes the state file of the folder. */
    public void write(ConfigIO folder) throws IOException {
        final JsonObject document;
        try {
            document = ConfigConverter.convert(this, false);
        } catch (ConfigException e) {
            throw new IOException(e);
        }
        new ConfigFileWriter().write(document, folder.resolve(FILE_NAME));
    }
}
