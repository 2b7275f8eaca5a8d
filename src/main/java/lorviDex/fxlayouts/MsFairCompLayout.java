package lorviDex.fxlayouts;

import lorviDex.fxscales.FairCompScale;
import lorviDex.screen.ScreenManager;

/**
 * The effect layout of the mid/side Fair Comp.
 */
public final class MsFairCompLayout extends CompressorLayout<FairCompScale> {

    public MsFairCompLayout(ScreenManager screen, FairCompScale scale) {
        super(screen, scale);
    }
}
