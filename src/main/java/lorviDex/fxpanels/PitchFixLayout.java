package lorviDex.fxpanels;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The WING's effect layout of the Pitch Fix.
 */
public final class PitchFixLayout extends EffectLayout {

    public PitchFixLayout(ScreenManager screen) {
        super(screen);
    }
}
