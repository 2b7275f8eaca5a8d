/*
 * Updates the desktop app on macOS by replacing the running .app bundle with the one from a
 * downloaded disk image. update locates the bundle containing the running jar, downloads the
 * image, mounts it and copies its first .app into a sibling staging folder. The bundles are then
 * swapped by two renames, after which it ejects the image, launches the new bundle and exits the
 * JVM. Progress reaches the caller's listener through this class: download progress is scaled into
 * the first 80 percent, and fixed steps report 85 and 95.
 */
package org.dranevik.mixingstation.gdx.desktop.update;

import lorviDex.updates.UpdateListener;
import lorviDex.diskimage.DiskImages;
import lorviDex.files.FileUtil;
import lorviDex.text.StringTransform;
import lorviDex.progress.ProgressListener;
import lorviDex.jar.JarVerifier;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.dranevik.protocols.web.backend.dto.CdnUrlDto;

/**
 * The OS X updater updates Mixing Station on OS X machines.
 */
public final class OsxUpdater extends Updater implements ProgressListener {

    /**
     * Set at the start of update and read by downloadProgressChanged, so progress can only be
     * forwarded once update has begun.
     */
    private ProgressListener outerListener;

    @Override
    public final String findUpdate(int branch) throws IOException {
        // Picks the newest release for the given branch from the package information the inherited
        // CDN client returns.
        return newestRelease(cdnClient.getPackageInfo(StringTransform.transform("yujuzs-efmfuaz-bo", -12)), branch);
    }

    @Override
    public final void update(UpdateListener listener, String version) throws IOException {
        // Listener
        outerListener = listener;

        // Temp Dir
        final File tmpDir = new File(System.getProperty("java.io.tmpdir"));

        // Dmg file
        final File dmgFile = resolve(tmpDir, "mixing-station-update.dmg");

        // Current jar
        URI currentJar = null;
        // A URI syntax error leaves currentJar null, which the check below turns into the same
        // IOException as a missing jar.
        try {
            currentJar = JarVerifier.getJarUri();
        } catch (URISyntaxException e) {
            // Handled below as a missing jar
        }
        if (currentJar == null) {
            throw new IOException("Could not update - jar not found");
        }

        // Current app
        File currentApp = new File(currentJar);
        // Walks up from the jar to the nearest enclosing directory whose name ends in .app;
        // reaching the file system root without one is an error.
        while (!currentApp.getName().endsWith(".app")) {
            currentApp = currentApp.getParentFile();

            if (currentApp == null) {
                throw new IOException("Did not find current app");
            }
        }

        // Download
        final CdnUrlDto urlInfo = cdnClient.getUrl(StringTransform.transform("yujuzs-efmfuaz-bo", -12));
        // This object is passed as the progress listener, so download progress reaches the caller
        // scaled by downloadProgressChanged.
        cdnClient.download(urlInfo, StringTransform.transform("yujuzs-efmfuaz-bo", -12), version, "OSX", dmgFile, this);

        DiskImages.prepare(dmgFile);

        // Find volume
        File volume = DiskImages.mount(dmgFile);

        // When mounting yields no volume, a fixed mount point is assumed, and the existence check
        // below rejects it if absent.
        if (volume == null) {
            volume = new File("/Volumes/mixing-station-pc");
        }

        outerListener.downloadProgressChanged(-1, -1, 85);

        // Check if volume exists
        if (!volume.exists()) {
            throw new IOException("Did not find volume: " + volume.getAbsolutePath());
        }

        File[] apps = volume.listFiles((dir, name) -> name.endsWith(".app"));
        if (apps == null || apps.length == 0) {
            throw new IOException("Did not find app in volume: " + volume.getAbsolutePath());
        }

        // Only the first listed .app in the volume is installed.
        final File newApp = apps[0];

        final File appFolder = currentApp.getParentFile();

        // Staging and old-app folders sit in the same folder as the current bundle, so the renames
        // below only change names within one directory.
        final File updatedApp = new File(appFolder, "mixing-station-update.app");
        final File oldApp = new File(appFolder, "mixing-station-old.app");

        if (updatedApp.exists() && FileUtil.deleteRecursively(updatedApp)) {
            throw new IOException("Could not delete existing update folder: " + updatedApp.getAbsolutePath());
        }

        if (oldApp.exists() && FileUtil.deleteRecursively(oldApp)) {
            throw new IOException("Could not delete old app folder: " + oldApp.getAbsolutePath());
        }

        // The complete new bundle is staged before the current one is touched, so a failed copy
        // leaves the installed app in place.
        if (!updatedApp.mkdir()) {
            throw new IOException("Could not create update folder: " + updatedApp.getAbsolutePath());
        }

        // Copy app
        FileCopier.copyDirectory(newApp, updatedApp);

        outerListener.downloadProgressChanged(-1, -1, 95);

        // Switch out apps
        if (!currentApp.renameTo(oldApp)) {
            throw new IOException("Could not move old app folder: " + currentApp.getAbsolutePath());
        }

        if (!updatedApp.renameTo(currentApp)) {
            throw new IOException("Could not move update from " + updatedApp.getAbsolutePath() + " to " + currentApp.getAbsolutePath());
        }

        // Delete old app
        FileUtil.deleteRecursively(oldApp);

        // Eject dmg volume
        new ProcessBuilder("hdiutil", "eject", volume.getAbsolutePath()).directory(new File("/")).start();

        // Start new app
        new ProcessBuilder("open", "-n", currentApp.getAbsolutePath()).start();

        // Ends the JVM, so update never returns normally after a successful swap.
        System.exit(0);
    }

    @Override
    public final void downloadProgressChanged(long current, long total, float progress) {
        // Maps download progress into 0 to 80 percent, leaving room for the later steps; for
        // example 50 becomes round(40.0) = 40 and 100 becomes 80.
        outerListener.downloadProgressChanged(current, total, Math.round(progress * 0.8f));
    }
}
