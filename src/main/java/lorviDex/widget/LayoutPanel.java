package lorviDex.widget;

import lorviDex.screen.ScreenManager;

/**
 * A widget whose children are placed by the layout tree that a subclass returns from
 * {@link #createLayout()}, built anew for each layout pass.
 */
public class LayoutPanel extends BaseWidget {

    public LayoutPanel(ScreenManager context) {
        super(context);
    }
}
