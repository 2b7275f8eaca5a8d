package lorviDex.render;

import org.lwjgl.PointerBuffer;
import com.badlogic.gdx.graphics.GL32;

/**
 * When GL32 is configured, one instance serves as gl, glFull, glCore and gl30Ext.
 */
public final class Gl32Binding extends Gl31Binding implements GL32 {    
    private static final PointerBuffer buffer = PointerBuffer.allocate(16);
}
