package lorviDex.fxpanels;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The WING's effect layout of the Vintage Reverb.
 */
public final class VintageReverbLayout extends EffectLayout {

    public VintageReverbLayout(ScreenManager screen) {
        super(screen);
    }
}
