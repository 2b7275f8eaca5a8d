package lorviDex.fxlayouts;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The effect layout of the 3-Tap Delay.
 */
public final class ThreeTapDelayLayout extends EffectLayout {

    public ThreeTapDelayLayout(ScreenManager screen) {
        super(screen);
    }
}
