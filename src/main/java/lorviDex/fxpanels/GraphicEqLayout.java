package lorviDex.fxpanels;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The WING's effect layout of the Graphic EQ.
 */
public final class GraphicEqLayout extends EffectLayout {

    public GraphicEqLayout(ScreenManager screen) {
        super(screen);
    }
}
