package lorviDex.fxlayouts;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The effect layout of the Vintage Reverb.
 */
public final class VintageReverbLayout extends EffectLayout {

    public VintageReverbLayout(ScreenManager screen) {
        super(screen);
    }
}
