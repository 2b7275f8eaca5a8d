package lorviDex.host;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads the resources that ship with the app (model files, presets, ...) and runs slow work off
 * the render thread, one task after the other.
 */
public final class ResourceLoader {

    /** The loader of the app. */
    public static final ResourceLoader shared = new ResourceLoader();

    private volatile ExecutorService executor;

    private ResourceLoader() {
    }

    /** The resource at the path, from the app's internal files or else from the class path. */
    public InputStream open(String path) throws IOException {
        if (Gdx.files != null) {
            final FileHandle file = Gdx.files.internal(path);
            if (file.exists()) {
                return file.read();
            }
        }
        final InputStream in = ResourceLoader.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            throw new FileNotFoundException("Resource not found: " + path);
        }
        return in;
    }

    /** The background thread for slow work such as file access. */
    public ExecutorService executor() {
        ExecutorService current = executor;
        if (current == null) {
            synchronized (this) {
                current = executor;
                if (current == null) {
                    current = Executors.newSingleThreadExecutor(task -> {
                        final Thread thread = new Thread(task, "resources");
                        thread.setDaemon(true);
                        return thread;
                    });
                    executor = current;
                }
            }
        }
        return current;
    }
}
