package lorviDex.render;

import org.lwjgl.PointerBuffer;
import lorviDex.graphics.GlEs32;

/**
 * When GL32 is configured, one instance serves as gl, glFull, glCore and gl30Ext.
 */
public final class Gl32Binding extends Gl31Binding implements GlEs32 {    
    private static final PointerBuffer buffer = PointerBuffer.allocate(16);
}
