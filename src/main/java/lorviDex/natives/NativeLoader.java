package lorviDex.natives;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Loads a native library that is bundled as a resource: the library is copied from the resource
 * folder to a temporary file and loaded from there, once.
 */
public final class NativeLoader {
    private final String libraryName;
    private final String resourceFolder;
    /** Whether the library has been loaded. */
    public volatile boolean loaded;

    /**
     * @param libraryName    file name of the library, such as "libfoo.dylib"
     * @param resourceFolder resource folder that holds it, with a leading and trailing '/'
     */
    public NativeLoader(String libraryName, String resourceFolder) {
        this.libraryName = libraryName;
        this.resourceFolder = resourceFolder;
    }

    /** Loads the library unless it is loaded already. */
    public synchronized void load() throws IOException {
        if (loaded) {
            return;
        }
        String resource = resourceFolder + libraryName;
        try (InputStream in = NativeLoader.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("Native library not found: " + resource);
            }
            int dot = libraryName.lastIndexOf('.');
            String prefix = dot > 0 ? libraryName.substring(0, dot) : libraryName;
            String suffix = dot > 0 ? libraryName.substring(dot) : null;
            File file = File.createTempFile(prefix, suffix);
            file.deleteOnExit();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            try {
                System.load(file.getAbsolutePath());
            } catch (UnsatisfiedLinkError e) {
                throw new IOException("Could not load native library " + libraryName + ": " + e.getMessage(), e);
            }
        }
        loaded = true;
    }
}
