package lorviDex.fxpanels;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The WING's effect layout of the Mastering Channel.
 */
public final class MasteringChannelLayout extends EffectLayout {

    public MasteringChannelLayout(ScreenManager screen) {
        super(screen);
    }
}
