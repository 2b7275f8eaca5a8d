package lorviDex.panels;

import lorviDex.element.Element;
import lorviDex.nav.ScreenLink;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/**
 * The content of a screen: a widget that places its parts itself whenever it is placed, with a
 * holder for the title it shows and the links to the screens it belongs with.
 */
public abstract class ScreenPanel extends BaseWidget {
    public final Holder holder;

    public ScreenPanel(ScreenManager context) {
        this(context, new ScreenLink[0]);
    }

    public ScreenPanel(ScreenManager context, ScreenLink[] links) {
        super(context);
        this.holder = new Holder(links);
    }

    /** Places the parts of the panel within the area. */
    public abstract void draw(float x, float y, float width, float height);

    /** Detaches the panel and frees what it holds, once its screen is hidden. */
    public void close() {
        detach();
        dispose();
    }

    @Override
    public void layout(float x, float y, float width, float height) {
        super.layout(x, y, width, height);
        draw(x, y, width, height);
    }

    /** The title of a panel and the links to the screens it belongs with. */
    public static final class Holder {
        public String title = "";
        public final ScreenLink[] links;
        /** The link of the screen the panel shows; the first link, or null without links. */
        public ScreenLink info;

        public Holder(ScreenLink[] links) {
            this.links = links;
            this.info = links.length > 0 ? links[0] : null;
        }

        public void setTitle(String title) {
            this.title = title == null ? "" : title;
        }
    }

    /** A panel that shows one element over its whole area. */
    public static class Model<T extends Element> extends ScreenPanel {
        public final T model;

        public Model(ScreenManager context, T model, ScreenLink[] links) {
            super(context, links);
            this.model = addChild(model);
        }

        @Override
        public void draw(float x, float y, float width, float height) {
            this.model.setBounds(x, y, width, height);
        }
    }
}
