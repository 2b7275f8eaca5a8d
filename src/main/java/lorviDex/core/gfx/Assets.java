package lorviDex.core.gfx;

import com.badlogic.gdx.Gdx;

/**
 * Facts about the drawing surface that widgets need outside of a frame.
 */
public final class Assets {

    private Assets() {
    }

    /**
     * The height of the window's back buffer in pixels, for turning element coordinates into
     * bottom-origin clip coordinates; 0 before the window exists.
     */
    public static int screenHeight() {
        return Gdx.graphics == null ? 0 : Gdx.graphics.getBackBufferHeight();
    }
}
