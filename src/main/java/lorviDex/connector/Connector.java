package lorviDex.connector;

import lorviDex.element.Element;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.util.Pair;

/**
 * A line that joins two elements of a tree view: down from the left edge of the first, then
 * across to the middle of the left edge of the second.
 */
public class Connector extends Element {
    private static final float THICKNESS = 2f;
    private final Pair<? extends Element, ? extends Element> ends;

    public Connector(ScreenManager context, Pair<? extends Element, ? extends Element> ends) {
        super(context);
        this.ends = ends;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        final Element from = this.ends.first;
        final Element to = this.ends.second;
        if (from == null || to == null || !to.isVisible()) {
            return;
        }
        final float x = from.x + THICKNESS;
        final float y = to.y + to.height / 2f;
        ctx.drawLine(x, from.y + from.height, x, y, THICKNESS);
        ctx.drawLine(x, y, to.x, y, THICKNESS);
    }
}
