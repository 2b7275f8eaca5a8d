package lorviDex.fxpanels;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The WING's effect layout of the Triple Dynamic EQ.
 */
public final class TripleDeqLayout extends EffectLayout {

    public TripleDeqLayout(ScreenManager screen) {
        super(screen);
    }
}
