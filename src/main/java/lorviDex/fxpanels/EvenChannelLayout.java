package lorviDex.fxpanels;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The WING's effect layout of the Even Channel.
 */
public final class EvenChannelLayout extends EffectLayout {

    public EvenChannelLayout(ScreenManager screen) {
        super(screen);
    }
}
