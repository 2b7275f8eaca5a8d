package lorviDex.standardpanels;

import lorviDex.layout.LayoutView;
import lorviDex.screen.ScreenManager;

/**
 * The layout of the controls of an effect made of several blocks, 3 to a row.
 */
public final class CompositeEffectLayout extends LayoutView {

    public CompositeEffectLayout(ScreenManager screen) {
        super(screen, 3);
    }
}
