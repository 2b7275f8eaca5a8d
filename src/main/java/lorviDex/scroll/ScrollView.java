package lorviDex.scroll;

import lorviDex.element.Element;
import lorviDex.geometry.Coordinate;
import lorviDex.screen.ScreenManager;

/**
 * A pane whose children are placed by their owner, possibly beyond its bounds, and which the
 * user pans by dragging or with the scroll wheel. The content reaches to the far edges of the
 * children plus {@link #margin}.
 */
public class ScrollView extends lorviDex.widget.Widget {

    /** Extra room right of and below the children. */
    public Coordinate margin = new Coordinate();

    public ScrollView(ScreenManager context) {
        super(context);
    }

    @Override
    public void layout() {
        float right = 0.0f, bottom = 0.0f;
        for (Element child : children) {
            right = Math.max(right, child.x + child.width - x);
            bottom = Math.max(bottom, child.y + child.height - y);
        }
        right += margin.x;
        bottom += margin.y;
        contentWidth = right > width ? right : 0.0f;
        contentHeight = bottom > height ? bottom : 0.0f;
        scrollTo(scrollX, scrollY);
    }

    /**
     * How far the content is panned; both values are zero or negative.
     */
    public Coordinate getScrollPosition() {
        return new Coordinate(scrollX, scrollY);
    }

    public void setScrollPosition(Coordinate position) {
        if (position != null) {
            validate();
            scrollTo(position.x, position.y);
        }
    }
}
