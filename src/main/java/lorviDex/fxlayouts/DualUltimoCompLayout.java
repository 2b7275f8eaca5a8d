package lorviDex.fxlayouts;

import lorviDex.fxscales.UltimoCompScale;
import lorviDex.screen.ScreenManager;

/**
 * The effect layout of the dual Ultimo Comp.
 */
public final class DualUltimoCompLayout extends CompressorLayout<UltimoCompScale> {

    public DualUltimoCompLayout(ScreenManager screen, UltimoCompScale scale) {
        super(screen, scale);
    }
}
