package lorviDex.processors;

import lorviDex.layout.LayoutView;
import lorviDex.screen.ScreenManager;

/**
 * The layout of the controls of the dynamic EQ effect page.
 */
public final class DynEqLayout extends LayoutView {

    public DynEqLayout(ScreenManager screen) {
        super(screen);
    }
}
