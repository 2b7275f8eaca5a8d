package lorviDex.fxlayouts;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The effect layout of the Stereo Delay.
 */
public final class StereoDelayLayout extends EffectLayout {

    public StereoDelayLayout(ScreenManager screen) {
        super(screen);
    }
}
