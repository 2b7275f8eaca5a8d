package lorviDex.processors;

import lorviDex.layout.LayoutView;
import lorviDex.screen.ScreenManager;

/**
 * The layout of the controls of the de-esser effect page.
 */
public final class DeEsserLayout extends LayoutView {

    public DeEsserLayout(ScreenManager screen) {
        super(screen);
    }
}
