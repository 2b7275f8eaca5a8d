package lorviDex.view;

import com.badlogic.gdx.utils.Scaling;

import lorviDex.graphics.Options;

/**
 * The size a screen was first laid out for, how that size follows the window, and how the screen
 * is drawn.
 */
public final class ScreenConfig {

    public final Scaling scaling;
    public final float width;
    public final float height;
    public final Options options;

    public ScreenConfig(Scaling scaling, float width, float height, Options options) {
        this.scaling = scaling;
        this.width = width;
        this.height = height;
        this.options = options;
    }
}
