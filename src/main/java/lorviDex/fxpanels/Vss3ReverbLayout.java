package lorviDex.fxpanels;

import lorviDex.layouts.EffectLayout;
import lorviDex.screen.ScreenManager;

/**
 * The WING's effect layout of the VSS3 Reverb.
 */
public final class Vss3ReverbLayout extends EffectLayout {

    public Vss3ReverbLayout(ScreenManager screen) {
        super(screen);
    }
}
