package lorviDex.widgets;

import lorviDex.layout.LayoutNode;
import lorviDex.screen.ScreenManager;
import lorviDex.scroll.ScrollView;

/**
 * A strip that the user pans sideways, such as the header of a setup page; what it holds is
 * added to its view.
 */
public final class Scroller {
    public final Body body;

    public Scroller(ScreenManager screen) {
        this.body = new Body(new View(screen));
    }

    /** The part of the strip that moves. */
    public static final class Body {
        public final View view;

        Body(View view) {
            this.view = view;
        }
    }

    /** The pannable pane; it is its own root layout node. */
    public static final class View extends ScrollView {

        View(ScreenManager screen) {
            super(screen);
        }

        /** The node to place where the strip shows. */
        public LayoutNode getRoot() {
            return this;
        }
    }
}
