package lorviDex.fxlayouts;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The effect layout of the Rhythm Delay.
 */
public final class RhythmDelayLayout extends EffectLayout {

    public RhythmDelayLayout(ScreenManager screen) {
        super(screen);
    }
}
