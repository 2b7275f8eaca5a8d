package lorviDex.render;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL31;

/**
 * The OpenGL 2.0 functions of a window. libGDX keeps its 2.0 binding to its own package, so the
 * 3.1 one, which has the same 2.0 functions, is used.
 */
public class Gl20Binding extends Lwjgl3GL31 {
}
