package lorviDex.draw;

import com.badlogic.gdx.utils.FloatArray;
import lorviDex.render.Settings;

/**
 * Builds a polyline (a curve of a graph) point by point: a start point, then straight segments to
 * each next point. The built path draws itself with its line width and colour.
 */
public final class PathBuilder {
    private final FloatArray points;
    private final float lineWidth;
    private final float color;

    /**
     * @param capacity the number of points expected
     * @param lineWidth the width of the line
     * @param color the packed colour of the line
     */
    public PathBuilder(int capacity, float lineWidth, float color) {
        this.points = new FloatArray(Math.max(2, capacity) * 2);
        this.lineWidth = lineWidth;
        this.color = color;
    }

    /** Starts the path at the point, dropping what was added before. */
    public PathBuilder moveTo(float x, float y) {
        points.clear();
        points.add(x, y);
        return this;
    }

    /** Adds a segment from the last point to this one; the first point of a path only starts it. */
    public PathBuilder lineTo(float x, float y) {
        points.add(x, y);
        return this;
    }

    /** The path as built so far, drawn with the given opacity. */
    public Path build(float opacity) {
        return new Path(points.toArray(), lineWidth, color, opacity);
    }

    /** A built polyline: x, y pairs with the line's width, colour and opacity. */
    public static final class Path {
        public final float[] points;
        public final float lineWidth;
        public final float color;
        public final float opacity;

        Path(float[] points, float lineWidth, float color, float opacity) {
            this.points = points;
            this.lineWidth = lineWidth;
            this.color = color;
            this.opacity = opacity;
        }

        /** Draws the segments of the path. */
        public void draw(Settings ctx, float parentAlpha) {
            ctx.pushAlpha(parentAlpha * opacity);
            ctx.setColor(color);
            for (int i = 2; i + 1 < points.length; i += 2) {
                ctx.drawLine(points[i - 2], points[i - 1], points[i], points[i + 1], lineWidth);
            }
            ctx.popAlpha();
        }
    }
}
