package lorviDex.diskimage;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * macOS disk images (.dmg) as an update comes in: prepared for mounting and mounted with the
 * system tool hdiutil.
 */
public final class DiskImages {

    private DiskImages() {
    }

    /**
     * Takes the quarantine mark of the download off the image, so that the system mounts it
     * without asking. An image without the mark is left as it is.
     */
    public static void prepare(File image) throws IOException {
        if (!image.isFile()) {
            throw new IOException("Disk image not found: " + image.getAbsolutePath());
        }
        run("xattr", "-d", "com.apple.quarantine", image.getAbsolutePath());
    }

    /**
     * Mounts the image without showing it in the Finder.
     *
     * @return the folder the image is mounted at, or null when hdiutil did not name one
     */
    public static File mount(File image) throws IOException {
        Process process = new ProcessBuilder("hdiutil", "attach", "-nobrowse", image.getAbsolutePath())
                .redirectErrorStream(true)
                .start();
        File volume = null;
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line lists a device, its type and, for the mounted partition, the mount point.
                int index = line.indexOf("/Volumes/");
                if (index >= 0) {
                    volume = new File(line.substring(index).trim());
                }
            }
        }
        if (waitFor(process) != 0) {
            throw new IOException("Could not mount disk image: " + image.getAbsolutePath());
        }
        return volume;
    }

    private static int run(String... command) throws IOException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        process.getInputStream().transferTo(java.io.OutputStream.nullOutputStream());
        return waitFor(process);
    }

    private static int waitFor(Process process) throws IOException {
        try {
            return process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("Interrupted while waiting for " + process.info().command().orElse("process"), e);
        }
    }
}
