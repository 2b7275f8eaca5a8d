package lorviDex.shape;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.ShortArray;

/**
 * Builds one polygon shape out of rectangular outlines, so that many borders are drawn in one
 * call. The vertices are in screen coordinates; draw the shape at offset 0, 0.
 */
public final class BorderBuilder {

    private final FloatArray vertices;
    private final ShortArray triangles;

    /**
     * @param capacity the number of outlines expected
     */
    public BorderBuilder(int capacity) {
        vertices = new FloatArray(Math.max(1, capacity) * 16);
        triangles = new ShortArray(Math.max(1, capacity) * 24);
    }

    /**
     * Adds the outline of the rectangle from left, top to right, bottom, drawn inside it with the
     * given thickness.
     */
    public BorderBuilder addRect(float left, float top, float right, float bottom, float thickness) {
        float t = Math.max(0.0f, Math.min(thickness, Math.min(right - left, bottom - top) * 0.5f));
        short base = (short) (vertices.size / 2);
        // outer corners 0..3, inner corners 4..7, clockwise from top left
        vertices.addAll(left, top, right, top, right, bottom, left, bottom);
        vertices.addAll(left + t, top + t, right - t, top + t, right - t, bottom - t, left + t, bottom - t);
        for (int side = 0; side < 4; side++) {
            short o0 = (short) (base + side), o1 = (short) (base + (side + 1) % 4);
            short i0 = (short) (base + 4 + side), i1 = (short) (base + 4 + (side + 1) % 4);
            triangles.addAll(o0, o1, i1, o0, i1, i0);
        }
        return this;
    }

    /**
     * The outlines added so far, filled with the region.
     */
    public PolygonRegion build(TextureRegion region) {
        return new PolygonRegion(region, vertices.toArray(), triangles.toArray());
    }
}
