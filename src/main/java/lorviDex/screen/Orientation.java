package lorviDex.screen;

import com.badlogic.gdx.Gdx;

/**
 * The shape of the app window when it was read: landscape while the window is wider than high.
 */
public final class Orientation {
    public final boolean landscape;

    public Orientation(boolean landscape) {
        this.landscape = landscape;
    }

    /** The orientation of the window now. */
    public static Orientation current() {
        return new Orientation(Gdx.graphics.getWidth() > Gdx.graphics.getHeight());
    }
}
