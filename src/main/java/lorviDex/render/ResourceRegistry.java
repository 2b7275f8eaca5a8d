/*
 * Keeps static tables of pending instances and of GLFW cursor handles keyed by object;
 * clearHandles destroys every stored cursor through GLFW and then empties the map.
 */
package lorviDex.render;

import com.badlogic.gdx.graphics.Cursor;
import org.lwjgl.glfw.GLFW;

import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public final class ResourceRegistry implements Cursor {
	
    final static Array<ResourceRegistry> pendingFrames = new Array<>();

    final static Map<Object, Long> frameHandles = new HashMap<Object, Long>(); 

	private static int lastId = -1;

    @Override
	public final void dispose() {
    	throw null;
	}
    
   static void releaseFrames() {
	   int i = pendingFrames.size -1;
	   
	   if(i >= 0) {
		   ResourceRegistry frame = pendingFrames.get(i);
		   throw null;
	   }
   }
   
   static void clearHandles() {
	   
	   for(Long handle : frameHandles.values()) {
		   GLFW.glfwDestroyCursor(handle);
	   }
	   
	   // Emptying the map after the loop keeps a later call from destroying the same handles
	   // again.
	   frameHandles.clear();
   }


}
