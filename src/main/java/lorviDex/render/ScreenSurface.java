/*
 * Wraps a GLFW window as libGDX graphics. The constructor picks a GL binding by the configured
 * emulation level, reads the GL version strings, enables seamless cube maps when available and, as
 * its last step, registers a ResizeCallback. updateViewport refreshes the framebuffer and window
 * sizes, which the size getters report according to the HDPI mode, and the resize callback calls
 * it again. dispose frees the registered callback.
 */
package lorviDex.render;

import org.lwjgl.BufferUtils;
import org.lwjgl.PointerBuffer;
import com.badlogic.gdx.Application;
import lorviDex.core.BaseGraphics;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.GL31;
import com.badlogic.gdx.graphics.GL32;
import org.lwjgl.glfw.GLFWFramebufferSizeCallback;
import org.lwjgl.glfw.GLFW;

import com.badlogic.gdx.graphics.glutils.GLVersion;
import com.badlogic.gdx.graphics.glutils.HdpiMode;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.nio.IntBuffer;

public abstract class ScreenSurface extends BaseGraphics implements Disposable {

	public final AppWindow context;
	
	/**
	 * Where the level allows, the four GL references point at one object; lower levels leave the
	 * richer ones null, so code that uses glFull, glCore or gl30Ext must allow for null.
	 */
	GL20 gl;
	GL30 glFull;
	
	GL31 glCore;
	GL32 gl30Ext;

	volatile boolean ready = true;
	
	private GLVersion capabilities;
	
	/**
	 * Framebuffer size in pixels, with the window size in screen coordinates below; on HiDPI
	 * displays the latter can be half, e.g. 1280x800 against 2560x1600. They are written from
	 * resize callbacks or posted runnables, hence volatile.
	 */
	volatile int viewportWidth;
	volatile int viewportHeight;
	
	volatile int backWidth;
	volatile int backHeight;
	
	private Graphics.BufferFormat displayInfo;
	private Graphics.DisplayMode displayMode = null;

	long handle = -1;
	
	float pixelDensity;
	
	private boolean pending = false;
	long lastTime;
	long lastFrame = 0;
	
    int cursorX = 0;
    int cursorY = 0;
	
	/**
	 * One-element buffers reused by every GLFW size, position and physical-size query, so each
	 * value must be read before the next query overwrites it.
	 */
	IntBuffer widthBuf = BufferUtils.createIntBuffer(1);
	IntBuffer heightBuf = BufferUtils.createIntBuffer(1);

	
	 GLFWFramebufferSizeCallback callback = new ResizeCallback(this);

	public ScreenSurface(AppWindow ctx ) {
		      
		    context = ctx;
  	    	
	        if (ctx.config.glEmulation == WindowConfig.GlEmulation.GL32) {

	        	Gl32Binding gl32 = new Gl32Binding();
	        	gl30Ext = gl32;
	            glCore = gl32;  
	            glFull = gl32;  
	            gl = gl32;


        } else if (ctx.config.glEmulation == WindowConfig.GlEmulation.GL31) {
        	
        	   Gl31Binding gl31 = new Gl31Binding();
               glCore = gl31;
	           gl = gl31;
               glFull = gl31;
	   }  else if (ctx.config.glEmulation == WindowConfig.GlEmulation.GL30) {
            glFull = new Gl30Binding();
            gl = glFull;
        } else {
        	
        	// The ANGLE class is loaded by reflection, so any failure, including its absence from
        	// the classpath, surfaces as GdxRuntimeException.
        	try {
        		gl = (ctx.config.glEmulation == WindowConfig.GlEmulation.GL20) ? new Gl20Binding() : (GL20) Class.forName("com.badlogic.gdx.backends.lwjgl3.angle.Lwjgl3GLES20").newInstance();
        	} catch (Throwable t) {
        		throw new GdxRuntimeException("Couldn't instantiate GLES20.", t);
        	}
            
            glFull = null;
        }
	        
	        updateViewport(); 
	        
	        GL20 gl30 = gl;
	        // GL_VERSION, GL_VENDOR, GL_RENDERER
	        String version = gl30.glGetString(7938);
	        String vendor = gl30.glGetString(7936);
	        String renderer = gl30.glGetString(7937);
	        
	
	        this.capabilities = new GLVersion(Application.ApplicationType.Desktop, version, vendor, renderer);
	        
	        // Seamless filtering is turned on when the parsed version is at least 3.2, or for
	        // older versions when GLFW reports the ARB extension.
	        boolean cubeMap = this.capabilities.isVersionEqualToOrHigher(3, 2) ||   
	        		GLFW.glfwExtensionSupported("GL_ARB_seamless_cube_map");
	        if (cubeMap) {
	                // GL_TEXTURE_CUBE_MAP_SEAMLESS
	                gl30.glEnable(34895);
	        }  
	        
	    	// Registered last, so no resize reaches ResizeCallback before gl and the size fields
	    	// are set.
	    	GLFW.glfwSetFramebufferSizeCallback(ctx.handle, callback);
	    	 
	}
	
	/**
	 * The framebuffer size is copied out before the window-size query reuses the same buffers; the
	 * buffer format is rebuilt from the window config on every call.
	 */
	final void updateViewport() {
		
        GLFW.glfwGetFramebufferSize(context.handle,widthBuf, heightBuf);
        this.viewportWidth = this.widthBuf.get(0);
        this.viewportHeight = this.heightBuf.get(0);
        
        GLFW.glfwGetWindowSize(context.handle, widthBuf, heightBuf);
        this.backWidth = this.widthBuf.get(0);
        this.backHeight = this.heightBuf.get(0);
        
        WindowConfig config = context.config;
        
        this.displayInfo = new Graphics.BufferFormat(config.redBits, config.greenBits, config.blueBits, 
           config.alphaBits, config.depthBits, config.stencilBits, config.samples, false);
	}


	/**
	 * HdpiMode.Pixels reports framebuffer pixels and any other mode the logical window size;
	 * getViewportWidth always returns pixels.
	 */
	@Override
	public final int getWidth() {

		if (context.config.hdpiMode == HdpiMode.Pixels) {
			return viewportWidth;
		} else {
			return backWidth;
		}
	}

	@Override
	public final int getHeight() {
		if (context.config.hdpiMode == HdpiMode.Pixels) {
			return viewportHeight;
		} else {
			return backHeight;
		}
	}

	@Override
	public final GL20 getGl() {

		return gl;
	}

	@Override
	public final int getViewportWidth() {

		return viewportWidth;
	}

	@Override
	public final int getViewportHeight() {


		return viewportHeight;
	}

	/**
	 * Divides the screen mode's pixel width by the monitor's physical width in millimetres and
	 * scales by 25.4, giving pixels per inch: 1920 px over 508 mm gives 96. A reported width of 0
	 * yields Infinity.
	 */
	@Override
	public final float getPhysicalWidth() {
		
		// The cast needs WindowConfig.toScreen to have produced MonitorEntry instances, since only
		// they carry the GLFW handle.
		long pointer = ((MonitorEntry)findCurrentMonitor()).handle;
		
		// physical size of the monitor
	
		GLFW.glfwGetMonitorPhysicalSize( pointer, widthBuf, heightBuf );
		
		int imageW = widthBuf.get(0);
		
		Graphics.DisplayMode data = WindowConfig.getScreenMode( findCurrentMonitor() );
		
		return (float) data.width / (float) imageW  * 10 * 2.54f;
	} 
	

	// picks the monitor that overlaps the window the most
	private Graphics.Monitor findCurrentMonitor() {
		 
		 Graphics.Monitor[] monitors = listMonitors();
		 // The first monitor is the fallback when the window overlaps none, and the strict
		 // comparison below keeps the earlier monitor on ties.
		 Graphics.Monitor monitorD = monitors[0];
		 
		 // window position
		 
		 GLFW.glfwGetWindowPos(context.handle, widthBuf, heightBuf);
		 
		int monitorX = widthBuf.get(0);
		int monitorY = heightBuf.get(0);
		
		// window size
		
		GLFW.glfwGetWindowSize(context.handle, widthBuf, heightBuf);
		
		int windowWidth = widthBuf.get(0);
		int windowHeight = heightBuf.get(0);
		
		int rayArea = 0;
			
		for (Graphics.Monitor c : monitors) {
			
			Graphics.DisplayMode monhub = WindowConfig.getScreenMode(c);
			
	        int areaValue;
	        // Overlap is clamped at 0: a window at x 1800 that is 400 wide covers 120 px of a
	        // monitor spanning 0 to 1920 and 280 px of one starting at 1920.
	        int areaFx = Math.max(0, Math.min(monitorX + windowWidth, c.virtualX + monhub.width)
	                - Math.max(monitorX, c.virtualX));
	        areaValue = areaFx * Math.max(0, Math.min(monitorY + windowHeight, c.virtualY + monhub.height)
	                - Math.max(monitorY, c.virtualY));
	        if (rayArea < areaValue) {
	        	rayArea = areaValue;
	            monitorD = c;
	        }
	    }
		 
		 return monitorD;
	 }
	
	/**
	 * Converts each GLFW monitor pointer through WindowConfig.toScreen in GLFW's order, which puts
	 * the primary monitor first.
	 */
	private static Graphics.Monitor[] listMonitors() {
		PointerBuffer monitorBuffer = GLFW.glfwGetMonitors();
		int limit = monitorBuffer.limit();
		Graphics.Monitor[] monitors = new Graphics.Monitor[limit];
		for (int i = 0; i < limit; i++) {
			long monitorPointer = monitorBuffer.get(i);
			monitors[i] = WindowConfig.toScreen(monitorPointer);
		}
		return monitors;
	}

	@Override
	public final boolean supportsExtension(String extension) {

		return GLFW.glfwExtensionSupported(extension);
	}

	@Override
	public final void dispose() {
		
		callback.free();
		  
	}
	

	  /**
	   * Keeps the GLFW monitor handle next to libGDX's position and name, so physical-size queries
	   * can reach GLFW.
	   */
	  public static final class MonitorEntry extends Graphics.Monitor {       
	        final long handle;

	        MonitorEntry (final long handle, final int x, final int y, final String name) {
	            super(x, y, name);
	            this.handle = handle;
	        }

	   	}
	  
	  public static final class MonitorMode extends Graphics.DisplayMode {

	        final long handle;

			MonitorMode(final long handle, final int width, final int height, final int refreshRate, final int bitsPerPixel) {
	            super (width, height, refreshRate, bitsPerPixel);
	            this.handle = handle;
	        }
	  }
}
