package lorviDex.fxlayouts;

import lorviDex.fxscales.FairCompScale;
import lorviDex.screen.ScreenManager;

/**
 * The effect layout of the dual Fair Comp.
 */
public final class DualFairCompLayout extends CompressorLayout<FairCompScale> {

    public DualFairCompLayout(ScreenManager screen, FairCompScale scale) {
        super(screen, scale);
    }
}
