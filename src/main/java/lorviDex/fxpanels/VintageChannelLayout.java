package lorviDex.fxpanels;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The WING's effect layout of the Vintage Channel.
 */
public final class VintageChannelLayout extends EffectLayout {

    public VintageChannelLayout(ScreenManager screen) {
        super(screen);
    }
}
