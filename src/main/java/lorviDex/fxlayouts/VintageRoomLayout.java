package lorviDex.fxlayouts;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The effect layout of the Vintage Room reverb.
 */
public final class VintageRoomLayout extends EffectLayout {

    public VintageRoomLayout(ScreenManager screen) {
        super(screen);
    }
}
