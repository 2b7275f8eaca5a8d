package lorviDex.fxpanels;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The WING's effect layout of the Bus Channel.
 */
public final class BusChannelLayout extends EffectLayout {

    public BusChannelLayout(ScreenManager screen) {
        super(screen);
    }
}
