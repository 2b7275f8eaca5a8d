package lorviDex.render;

import com.badlogic.gdx.ApplicationListener;

import org.lwjgl.glfw.GLFW;

/**
 * A native window: its GLFW handle, the config it was made with and the listener that draws it.
 * The listener is sized and drawn only once it was created.
 */
public final class AppWindow {

    public final ApplicationListener listener;
    public final WindowConfig config;
    final long handle;
    volatile boolean listenerReady;

    public AppWindow(ApplicationListener listener, WindowConfig config, long handle) {
        this.listener = listener;
        this.config = config;
        this.handle = handle;
    }

    public long getHandle() {
        return handle;
    }

    /** Makes the window's OpenGL context the one the calling thread draws to. */
    public void makeCurrent() {
        GLFW.glfwMakeContextCurrent(handle);
    }

    /** Creates the listener in the window's context, once. */
    public void initializeListener() {
        if (listenerReady) {
            return;
        }
        makeCurrent();
        listener.create();
        listenerReady = true;
    }
}
