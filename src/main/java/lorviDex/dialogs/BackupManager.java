package lorviDex.dialogs;

import lorviDex.dialog.ConfirmDialog;
import lorviDex.dialog.MessageDialog;
import lorviDex.dialog.SelectionDialog;
import lorviDex.files.FileUtil;
import lorviDex.notify.Notifier;
import lorviDex.screen.ScreenManager;
import lorviDex.session.GameConfig;
import lorviDex.storage.ConfigIO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The menu side of settings backups: creates a backup of the config folder as a zip file beside
 * that folder, and restores one of those zip files after asking. The work runs on the session's
 * worker; the user is told how it went.
 */
public final class BackupManager {

    private final ScreenManager screen;
    private final GameConfig session;

    public BackupManager(ScreenManager screen) {
        this.screen = screen;
        this.session = (GameConfig) screen.engine.getSession();
    }

    public void onExportBackup() {
        session.worker.submit(() -> {
            try {
                final ConfigIO root = session.store.getRoot();
                final String stamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
                final File dest = new File(backupFolder(root), prefix(root) + stamp + ".zip");
                lorviDex.backup.BackupManager.writeBackup(root, dest);
                MessageDialog.show(screen, "Backup", "Backup created:\n" + dest.getAbsolutePath());
            } catch (IOException e) {
                MessageDialog.show(screen, "Backup", "Could not create backup: " + e.getMessage());
            }
        });
    }

    public void onImportBackup() {
        session.worker.submit(() -> {
            final File[] backups;
            try {
                backups = listBackups(session.store.getRoot());
            } catch (IOException e) {
                Notifier.show(screen, "Could not list backups: " + e.getMessage(), 1);
                return;
            }
            if (backups.length == 0) {
                MessageDialog.show(screen, "Restore", "No backups found");
                return;
            }
            final String[] names = new String[backups.length];
            for (int i = 0; i < backups.length; i++) {
                names[i] = backups[i].getName();
            }
            new SelectionDialog(screen, "Restore backup", names, index -> {
                final File backup = backups[index];
                new ConfirmDialog(screen, "All current settings are replaced by the backup "
                        + backup.getName() + ".")
                        .setPositive("Restore", i -> session.worker.submit(() -> restore(backup)))
                        .setNegative("Cancel", null)
                        .setTitle("Restore backup?")
                        .show();
            }).show();
        });
    }

    private void restore(File backup) {
        File unpacked = null;
        try {
            unpacked = Files.createTempDirectory("restore").toFile();
            unzip(backup, unpacked);
            if (!lorviDex.backup.BackupManager.hasMetaFile(unpacked)) {
                throw new IOException("Not a settings backup");
            }
            lorviDex.backup.BackupManager.restoreBackup(session.store, unpacked);
            MessageDialog.show(screen, "Restore", "Backup restored. Restart the app to use the restored settings.");
        } catch (IOException e) {
            MessageDialog.show(screen, "Restore", "Could not restore backup: " + e.getMessage());
        } finally {
            if (unpacked != null && unpacked.exists()) {
                FileUtil.deleteRecursively(unpacked);
            }
        }
    }

    /** Backups lie beside the config folder, so that restoring one does not delete the others. */
    private static File backupFolder(ConfigIO root) throws IOException {
        final File folder = root.dir.getAbsoluteFile().getParentFile();
        if (folder == null) {
            throw new IOException("No folder for backups");
        }
        return folder;
    }

    private static String prefix(ConfigIO root) {
        return root.dir.getName() + "_backup_";
    }

    /** The backups of the config folder, newest first. */
    private static File[] listBackups(ConfigIO root) throws IOException {
        final String prefix = prefix(root);
        final File[] files = backupFolder(root).listFiles(
                f -> f.isFile() && f.getName().startsWith(prefix) && f.getName().endsWith(".zip"));
        if (files == null) {
            return new File[0];
        }
        // The time stamp in the name sorts in time order.
        Arrays.sort(files, (a, b) -> b.getName().compareTo(a.getName()));
        return files;
    }

    private static void unzip(File zip, File target) throws IOException {
        final String base = target.getCanonicalPath() + File.separator;
        try (ZipFile file = new ZipFile(zip)) {
            final List<? extends ZipEntry> entries = new ArrayList<>(java.util.Collections.list(file.entries()));
            final byte[] buffer = new byte[8192];
            for (ZipEntry entry : entries) {
                final File out = new File(target, entry.getName());
                // Entries that would land outside the target are refused.
                if (!out.getCanonicalPath().startsWith(base)) {
                    throw new IOException("Bad entry in backup: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = file.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
