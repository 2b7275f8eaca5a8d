package lorviDex.render;

import lorviDex.geometry.Bounds;

/**
 * The part of a graph widget the graph is plotted in: its bounds relative to the widget and the
 * widget's own position (left, top) when it was last laid out.
 */
public class PlotArea {
    public final Bounds bounds = new Bounds();
    public float left;
    public float top;

    /** Sets the widget's position and the plot's bounds within it. */
    public final void set(float left, float top, float x, float y, float width, float height) {
        this.left = left;
        this.top = top;
        this.bounds.set(x, y, width, height);
    }
}
