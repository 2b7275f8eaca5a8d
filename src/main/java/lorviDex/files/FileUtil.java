package lorviDex.files;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers: text files in UTF-8, deleting and copying directory trees.
 */
public final class FileUtil {
    private FileUtil() {
    }

    public static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static void writeText(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Deletes the file or the directory with everything in it. Returns true if anything could not
     * be deleted.
     */
    public static boolean deleteRecursively(File file) {
        boolean failed = false;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                failed |= deleteRecursively(child);
            }
        }
        if (!file.delete() && file.exists()) failed = true;
        return failed;
    }

    /**
     * Copies the files of source that the filter accepts into target, replacing files of the same
     * name; with recursive, also the accepted subdirectories with their contents.
     */
    public static void copyDirectory(File source, File target, boolean recursive, FileFilter filter)
            throws IOException {
        File[] children = source.listFiles();
        if (children == null) throw new IOException("Could not list " + source.getAbsolutePath());
        if (!target.isDirectory() && !target.mkdirs()) {
            throw new IOException("Could not create " + target.getAbsolutePath());
        }
        for (File child : children) {
            if (!filter.accept(child)) continue;
            File copy = new File(target, child.getName());
            if (child.isDirectory()) {
                if (recursive) copyDirectory(child, copy, true, filter);
            } else {
                Files.copy(child.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
