package lorviDex.fxlayouts;

import lorviDex.fxscales.LeisureCompScale;
import lorviDex.screen.ScreenManager;

/**
 * The effect layout of the Leisure Comp.
 */
public final class LeisureCompLayout extends CompressorLayout<LeisureCompScale> {

    public LeisureCompLayout(ScreenManager screen, LeisureCompScale scale) {
        super(screen, scale);
    }
}
