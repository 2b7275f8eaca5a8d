/*
 * Handles GLFW framebuffer-size events for a ScreenSurface by refreshing its sizes, resetting the
 * GL viewport, resizing and rendering the listener, and swapping buffers. When LWJGL's GLFW thread
 * check is on, the work runs inside the callback; otherwise it is posted to the libGDX application
 * thread.
 */
package lorviDex.render;

import com.badlogic.gdx.Gdx;
import org.lwjgl.glfw.GLFWFramebufferSizeCallback;
import org.lwjgl.glfw.GLFW;

import org.lwjgl.system.Configuration;

final class ResizeCallback extends GLFWFramebufferSizeCallback {
	
	
	/**
	 * Set in invoke and cleared by the posted runnable, hence volatile; while it is set, further
	 * events post nothing, and the runnable reads the newest size from GLFW, so a burst of resizes
	 * yields one redraw.
	 */
	volatile boolean dispatching;
	
	final ScreenSurface screen;
	
	ResizeCallback(ScreenSurface surf) {
		super();
	screen = surf;

	}
	
	@Override
	public final void invoke(long window, int width, int height) {
		if (Configuration.GLFW_CHECK_THREAD0.get(true)) {
			update(window);
		} else {
			if (!dispatching) {
				dispatching = true;
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						dispatching = false;
						screen.updateViewport();
				        if (screen.context.listenerReady) {
				        	screen.context.makeCurrent();
				        	screen.gl.glViewport(0, 0, screen.viewportWidth, screen.viewportHeight);
				        	screen.context.listener.resize(screen.getWidth(), screen.getHeight());
				        	screen.context.listener.render();
				            GLFW.glfwSwapBuffers(window);
				        }
					}
				});
	
			}
		}
	}
	
	void update(long window) {
		screen.updateViewport();

		if (screen.context.listenerReady) {
		    	screen.context.makeCurrent();
		    	screen.gl.glViewport(0, 0, screen.viewportWidth, screen.viewportHeight);
		    	screen.context.listener.resize(screen.getWidth(), screen.getHeight());
		   	screen.context.listener.render();
		    GLFW.glfwSwapBuffers(window);
		}
	}
	
	
	
	

}
