package lorviDex.fxpanels;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The WING's effect layout of the Dual De-esser.
 */
public final class DualDeesserLayout extends EffectLayout {

    public DualDeesserLayout(ScreenManager screen) {
        super(screen);
    }
}
