package lorviDex.fxlayouts;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The effect layout of the effects that lay out their controls themselves.
 */
public final class CustomEffectLayout extends EffectLayout {

    public CustomEffectLayout(ScreenManager screen) {
        super(screen);
    }
}
