package lorviDex.fxpanels;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The WING's effect layout of the Soul Channel.
 */
public final class SoulChannelLayout extends EffectLayout {

    public SoulChannelLayout(ScreenManager screen) {
        super(screen);
    }
}
