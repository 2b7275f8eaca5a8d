package lorviDex.render;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL31;

/**
 * The OpenGL 3.1 functions of a window, through libGDX's LWJGL binding.
 */
public class Gl31Binding extends Lwjgl3GL31 {
}
