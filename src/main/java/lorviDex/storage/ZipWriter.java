package lorviDex.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes a directory into a zip file: every file below it, under its path relative to the
 * directory ("/" between the parts), except what the filter refuses, plus entries the caller adds
 * first.
 */
public final class ZipWriter {
    private ZipWriter() {
    }

    /** Adds entries of the caller's own to the zip. */
    @FunctionalInterface
    public interface ExtraEntries {
        void write(ZipOutputStream zip) throws IOException;
    }

    /** Decides by relative path whether a file goes into the zip. */
    @FunctionalInterface
    public interface EntryFilter {
        boolean accept(String path);
    }

    public static void write(File dir, File dest, ExtraEntries extra, EntryFilter filter) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(dest))) {
            if (extra != null) {
                extra.write(zip);
                zip.closeEntry();
            }
            addDirectory(zip, dir, "", filter, dest.getCanonicalFile());
        }
    }

    private static void addDirectory(ZipOutputStream zip, File dir, String prefix, EntryFilter filter, File dest)
            throws IOException {
        final File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        final byte[] buffer = new byte[8192];
        for (File file : files) {
            final String path = prefix + file.getName();
            if (file.isDirectory()) {
                if (filter == null || filter.accept(path + "/")) {
                    addDirectory(zip, file, path + "/", filter, dest);
                }
                continue;
            }
            // The zip being written may lie inside the directory.
            if (file.getCanonicalFile().equals(dest) || (filter != null && !filter.accept(path))) {
                continue;
            }
            zip.putNextEntry(new ZipEntry(path));
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    zip.write(buffer, 0, n);
                }
            }
            zip.closeEntry();
        }
    }
}
