package lorviDex.fxlayouts;

import lorviDex.fxscales.FairCompScale;
import lorviDex.screen.ScreenManager;

/**
 * The effect layout of the Fair Comp.
 */
public final class FairCompLayout extends CompressorLayout<FairCompScale> {

    public FairCompLayout(ScreenManager screen, FairCompScale scale) {
        super(screen, scale);
    }
}
