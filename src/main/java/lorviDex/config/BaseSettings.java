package lorviDex.config;

import lorviDex.errors.DsonException;
import lorviDex.migration.JsonSerializer;
import lorviDex.storage.ConfigIO;

import java.io.File;
import java.io.IOException;

/**
 * Settings kept as a file in the config folder. The fields marked with
 * {@link lorviDex.dson.DsonKey} make up the document; subclasses add what does not map by field,
 * and list the migrations of older documents, which run before a document is read.
 */
public abstract class BaseSettings implements Settings {

    /** The name of the settings file in the config folder; null when the document is kept inside another one. */
    public abstract String getFileName();

    /** The migration steps of this settings document. */
    public JsonSerializer createMigrations() {
        return new JsonSerializer();
    }

    /** Called after the settings were read from the folder. */
    public void onAttach(final ConfigIO folder) {
    }

    /** Called before the settings are written to the folder. */
    public void onDetach(final ConfigIO folder) {
    }

    @Override
    public JsonObject toDocument() {
        final JsonObject document = ConfigConverter.serialize(this, false);
        createMigrations().stamp(document);
        return document;
    }

    @Override
    public void load(final JsonObject document, boolean lockState) throws DsonException {
        createMigrations().migrate(document);
        try {
            ConfigMapper.map(this, document, false);
        } catch (ConfigException e) {
            throw new DsonException(getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
    }

    /** Reads the settings file of the folder, if there is one. */
    public void read(final ConfigIO folder, boolean lockState) throws IOException, DsonException {
        final String name = getFileName();
        if (name == null) {
            return;
        }
        final File file = folder.resolve(name);
        if (file.exists()) {
            load(new ConfigFileWriter().read(file), lockState);
        }
        onAttach(folder);
    }

    /** Reads the settings file of the folder, as read does; a document that cannot be read fails as an IOException. */
    public void load(final ConfigIO folder) throws IOException {
        try {
            read(folder, false);
        } catch (DsonException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** Writes the settings file into the folder. */
    public void save(final ConfigIO folder) throws IOException {
        final String name = getFileName();
        if (name == null) {
            return;
        }
        onDetach(folder);
        new ConfigFileWriter().write(toDocument(), folder.resolve(name));
    }
}
