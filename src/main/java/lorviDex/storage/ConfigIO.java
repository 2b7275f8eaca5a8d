package lorviDex.storage;

import lorviDex.config.ConfigArray;
import lorviDex.config.ConfigFileWriter;
import lorviDex.config.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

/**
 * A directory that holds settings files, plus helpers to read such a file and to adapt documents
 * written in an older form.
 */
public class ConfigIO {

    public final File dir;

    public ConfigIO(File dir) {
        this.dir = dir;
    }

    /** The file of the name inside dir. */
    public File resolve(String name) {
        return new File(dir, name);
    }

    /** The directories directly inside dir; empty when there are none or dir cannot be listed. */
    public File[] subDirs() {
        File[] dirs = dir.listFiles(File::isDirectory);
        return dirs == null ? new File[0] : dirs;
    }

    /**
     * Reads a settings file. When the file's name ends with legacyExtension (an older file form),
     * adapter is run on the document before it is returned.
     */
    public static JsonObject read(File file, String legacyExtension, Consumer<JsonObject> adapter)
        throws IOException {
        JsonObject document = new ConfigFileWriter().read(file);
        if (legacyExtension != null && file.getName().endsWith(legacyExtension)) {
            adapter.accept(document);
        }
        return document;
    }

    /**
     * Renames key from to to in the object and in the objects its entries hold directly (one
     * level down, e.g. the records of a list). An object that already has to is left as it is.
     */
    public static void renameKey(JsonObject object, String from, String to) {
        renameIn(object, from, to);
        for (ConfigArray entry : object.entries.values()) {
            if (entry == null) {
                continue;
            }
            for (Object value : entry.values) {
                if (value instanceof JsonObject) {
                    renameIn((JsonObject) value, from, to);
                }
            }
        }
    }

    private static void renameIn(JsonObject object, String from, String to) {
        if (object.entries.containsKey(from) && !object.entries.containsKey(to)) {
            object.entries.put(to, object.entries.remove(from));
        }
    }
}
