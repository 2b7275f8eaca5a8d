package lorviDex.fxlayouts;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The effect layouts of the Wave Designer.
 */
public abstract class WaveDesignerLayout extends EffectLayout {

    protected WaveDesignerLayout(ScreenManager screen) {
        super(screen);
    }

    /** The layout of the stereo Wave Designer. */
    public static final class Standard extends WaveDesignerLayout {

        public Standard(ScreenManager screen) {
            super(screen);
        }
    }
}
