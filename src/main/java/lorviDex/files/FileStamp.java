package lorviDex.files;

import java.io.File;

/**
 * A file with the modification time it had when last looked at.
 */
public final class FileStamp {
    public final File file;
    public long lastModified;

    public FileStamp(File file) {
        this.file = file;
        this.lastModified = file.lastModified();
    }
}
