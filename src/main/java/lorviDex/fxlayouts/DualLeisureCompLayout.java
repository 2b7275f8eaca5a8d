package lorviDex.fxlayouts;

import lorviDex.fxscales.LeisureCompScale;
import lorviDex.screen.ScreenManager;

/**
 * The effect layout of the dual Leisure Comp.
 */
public final class DualLeisureCompLayout extends CompressorLayout<LeisureCompScale> {

    public DualLeisureCompLayout(ScreenManager screen, LeisureCompScale scale) {
        super(screen, scale);
    }
}
