package lorviDex.files;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the files whose name ends with the given extension, e.g. ".lic".
 */
public final class ExtensionFilter implements FileFilter {
    private final String extension;

    public ExtensionFilter(String extension) {
        this.extension = extension;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(extension);
    }
}
