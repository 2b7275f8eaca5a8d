/*
 * Zips a configuration directory into a backup and restores such a backup over the working
 * directory. writeBackup adds a JSON meta entry holding the time in Unix seconds, and zips
 * rootCio.dir through a CompositeFilter that rejects anything under ".tmp" or ".telemetry".
 * restoreBackup expects an unpacked backup directory that still holds that meta file. It removes
 * the meta file, wipes the working directory except the folder with the backup's own name, copies
 * the backup in and then removes the backup directory. hasMetaFile is the test for whether a
 * directory looks like a backup.
 */
package lorviDex.backup;

import lorviDex.files.FileUtil;
import lorviDex.config.ConfigFileWriter;
import lorviDex.config.JsonObject;
import lorviDex.platform.Platform;
import lorviDex.storage.ConfigIO;
import lorviDex.storage.ConfigStore;
import lorviDex.storage.ZipWriter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;

public final class BackupManager {
    /**
     * Names the nested "backup" folder inside a backup directory; restore skips it so it is not
     * copied back into the working directory.
     */
    public static final String BACKUP_DIR_PREFIX = "backup" + Platform.PATH_SEPARATOR;

    public static boolean hasMetaFile(File dir) {
        return new File(dir, "backup_meta_info.json").exists();
    }

    public static void writeBackup(ConfigIO rootCio, File dest) throws IOException {
        JsonObject meta = new JsonObject();
        // Integer division turns milliseconds into whole seconds, e.g. 1700000123456 ms becomes
        // "1700000123".
        meta.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        String metaString = new ConfigFileWriter().write(meta);

        // The callback writes the meta entry into the same archive. The composite filter lets an
        // entry through only if both folder filters accept it.
        ZipWriter.write(rootCio.dir, dest, w -> {
            w.putNextEntry(new ZipEntry("backup_meta_info.json"));
            w.write(metaString.getBytes(StandardCharsets.UTF_8));
        }, new CompositeFilter(
                new BackupDirFilter(".tmp"),
                new BackupDirFilter(".telemetry")));
    }

    /**
     * Restore backup to working directory. Current data gets deleted.
     */
    public static void restoreBackup(ConfigStore accessor, File backupDir) throws IOException {
        ConfigIO configIO = accessor.getRoot();

        // A working-directory subfolder with this name is spared by the wipe below, so a backup
        // unpacked inside the working directory survives until its contents are copied.
        String floader = backupDir.getName();

        File meta = new File(backupDir, "backup_meta_info.json");
        if (!meta.exists()) {
            throw new IOException("Meta file not found");
        }
        // The meta file is removed before copying so it does not land in the working directory. If
        // this fails, nothing has been wiped yet.
        if (!meta.delete()) {
            throw new IOException("Could not delete meta file");
        }

        File systemDir = new File(backupDir, BACKUP_DIR_PREFIX);
        // Every subdirectory except the one named floader, and every plain file, is deleted.
        for (File f : configIO.dir.listFiles()) {
            if (f.isDirectory()) {
                if (!f.getName().equals(floader))
                    FileUtil.deleteRecursively(f);
            } else if (f.isFile())
                f.delete();
        }

        FileUtil.copyDirectory(backupDir, configIO.dir,
                true, file -> {
                    if (file.equals(systemDir)) return false;
                    return true;
                });
        backupDir.delete();
    }

    static final class BackupDirFilter implements ZipWriter.EntryFilter {
        private final String prefix;

        private BackupDirFilter(String pref) {
            prefix = pref;
        }

        @Override
        public final boolean accept(String item) {
            // The separator is required, so ".tmp/a.bin" and ".tmp\a.bin" are rejected while
            // ".tmpfile" is accepted. Both separators are checked because entry paths may use
            // either.
            if (item.startsWith(prefix + "/")
                    || item.startsWith(prefix + "\\")) {
                return false;
            } else {
                return true;
            }
        }
    }

    static final class CompositeFilter implements ZipWriter.EntryFilter {
        private final ZipWriter.EntryFilter[] filters;
        private CompositeFilter(ZipWriter.EntryFilter... fs) {
            filters = fs;
        }
        @Override
        public final boolean accept(String item) {
            // Acts as a logical AND: the first rejecting filter ends the check, and an empty
            // filter array accepts everything.
            for (int i = 0; i < filters.length; i++) {
                if (!filters[i].accept(item))
                    return false;
            }
            return true;
        }
    }
}
