package lorviDex.persistence;

import lorviDex.info.ModuleInfo;

import java.io.File;
import java.io.IOException;

/**
 * A part of the project kept in a file of its own in the mixer's folder, which can be written and
 * read again.
 */
public interface Reloadable {

    void saveToFile(File file) throws IOException;

    void loadFromFile(File file) throws IOException;

    /** The names the file can have, the current one first, then older ones. */
    String[] getSupportedFileNames();

    ModuleInfo getPanelInfo();
}
