package lorviDex.fxlayouts;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The effect layout of the Edison EX1 stereo imager.
 */
public final class EdisonLayout extends EffectLayout {

    public EdisonLayout(ScreenManager screen) {
        super(screen);
    }
}
