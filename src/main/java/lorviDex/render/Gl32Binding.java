/*
 * Declares a GL32 binding whose GL calls all come from the LWJGL3 backend's GL32 class.
 */
package lorviDex.render;

import org.lwjgl.PointerBuffer;
import com.badlogic.gdx.graphics.GL32;

public final class Gl32Binding extends com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL32 implements GL32 {    
    private static final PointerBuffer buffer = PointerBuffer.allocateDirect(16);
}
