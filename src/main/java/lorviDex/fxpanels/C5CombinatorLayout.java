package lorviDex.fxpanels;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The WING's effect layout of the C5 Combinator.
 */
public final class C5CombinatorLayout extends EffectLayout {

    public C5CombinatorLayout(ScreenManager screen) {
        super(screen);
    }
}
