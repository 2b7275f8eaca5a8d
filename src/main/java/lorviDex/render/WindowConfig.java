package lorviDex.render;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.glutils.HdpiMode;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWVidMode;

/**
 * How a window is made: which OpenGL level it emulates, how it treats high density displays and
 * the bits of its frame buffer. Also reads the monitors from GLFW.
 */
public class WindowConfig {

    public enum GlEmulation {
        ANGLE_GLES20,
        GL20,
        GL30,
        GL31,
        GL32
    }

    public GlEmulation glEmulation = GlEmulation.GL20;
    public HdpiMode hdpiMode = HdpiMode.Logical;
    public int redBits = 8, greenBits = 8, blueBits = 8, alphaBits = 8;
    public int depthBits = 16, stencilBits = 0, samples = 0;

    /** A monitor known by its GLFW handle. */
    public static class Screen extends Graphics.Monitor {
        public final long handle;

        protected Screen(long handle, int x, int y, String name) {
            super(x, y, name);
            this.handle = handle;
        }
    }

    /** A video mode of a monitor. */
    public static class ScreenMode extends Graphics.DisplayMode {
        public final long monitor;

        protected ScreenMode(long monitor, int width, int height, int refreshRate, int bitsPerPixel) {
            super(width, height, refreshRate, bitsPerPixel);
            this.monitor = monitor;
        }
    }

    /** The current video mode of the monitor; the primary one for a monitor without a handle. */
    public static Graphics.DisplayMode getScreenMode(Graphics.Monitor monitor) {
        final long handle = monitor instanceof Screen ? ((Screen) monitor).handle : GLFW.glfwGetPrimaryMonitor();
        final GLFWVidMode mode = GLFW.glfwGetVideoMode(handle);
        if (mode == null) {
            throw new IllegalStateException("No video mode for monitor " + monitor.name);
        }
        return new ScreenMode(handle, mode.width(), mode.height(), mode.refreshRate(),
                mode.redBits() + mode.greenBits() + mode.blueBits());
    }

    /** The monitor of the GLFW handle, with its position on the desktop and its name. */
    public static Graphics.Monitor toScreen(long handle) {
        final int[] x = new int[1];
        final int[] y = new int[1];
        GLFW.glfwGetMonitorPos(handle, x, y);
        final String name = GLFW.glfwGetMonitorName(handle);
        return new Screen(handle, x[0], y[0], name == null ? "" : name);
    }
}
