package lorviDex.fxpanels;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The WING's effect layout of the Ultratap Delay.
 */
public final class UltratapDelayLayout extends EffectLayout {

    public UltratapDelayLayout(ScreenManager screen) {
        super(screen);
    }
}
