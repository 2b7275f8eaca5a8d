package lorviDex.standardpanels;

import lorviDex.layout.LayoutView;
import lorviDex.screen.ScreenManager;

/**
 * The layout of the controls of an effect with one flat list of parameters, 4 to a row.
 */
public final class SimpleEffectLayout extends LayoutView {

    public SimpleEffectLayout(ScreenManager screen) {
        super(screen);
    }
}
