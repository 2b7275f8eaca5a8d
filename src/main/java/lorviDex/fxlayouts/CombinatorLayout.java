package lorviDex.fxlayouts;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The effect layout of the single and dual Combinator.
 */
public final class CombinatorLayout extends EffectLayout {

    public CombinatorLayout(ScreenManager screen) {
        super(screen);
    }
}
