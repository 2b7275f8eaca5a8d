package lorviDex.app.assets;

import com.badlogic.gdx.Gdx;

/**
 * The size of the surface the app draws on: the current window's size, or a default size before
 * the window exists.
 */
public final class Assets {

    public static final int DEFAULT_WIDTH = 1280;
    public static final int DEFAULT_HEIGHT = 800;

    private Assets() {
    }

    public static int getWidth() {
        return Gdx.graphics == null ? DEFAULT_WIDTH : Gdx.graphics.getWidth();
    }

    public static int getHeight() {
        return Gdx.graphics == null ? DEFAULT_HEIGHT : Gdx.graphics.getHeight();
    }
}
