package lorviDex.graphics;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Builds small flat symbols as polygon shapes whose vertices are in screen coordinates, to be
 * drawn with {@link lorviDex.render.Settings#drawShape} at offset 0, 0.
 */
public final class IconFactory {

    /** A triangle pointing down, as on drop-down controls. */
    public static final int ARROW_DOWN = 0;
    public static final int ARROW_UP = 1;
    public static final int ARROW_RIGHT = 2;
    public static final int ARROW_LEFT = 3;

    private static final short[] TRIANGLE = {0, 1, 2};

    private IconFactory() {
    }

    /**
     * A triangle filling the given box (y grows downwards), filled with the region.
     */
    public static PolygonRegion create(TextureRegion region, float x, float y, float width, float height, int kind) {
        float[] v;
        switch (kind) {
            case ARROW_UP:
                v = new float[] {x, y + height, x + width, y + height, x + width * 0.5f, y};
                break;
            case ARROW_RIGHT:
                v = new float[] {x, y, x, y + height, x + width, y + height * 0.5f};
                break;
            case ARROW_LEFT:
                v = new float[] {x + width, y, x + width, y + height, x, y + height * 0.5f};
                break;
            default:
                v = new float[] {x, y + height * 0.25f, x + width, y + height * 0.25f, x + width * 0.5f, y + height * 0.75f};
                break;
        }
        return new PolygonRegion(region, v, TRIANGLE);
    }
}
