package lorviDex.fxlayouts;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The effect layout of the Precision Limiter.
 */
public final class PrecisionLimiterLayout extends EffectLayout {

    public PrecisionLimiterLayout(ScreenManager screen) {
        super(screen);
    }
}
