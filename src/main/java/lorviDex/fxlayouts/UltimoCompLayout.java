package lorviDex.fxlayouts;

import lorviDex.fxscales.UltimoCompScale;
import lorviDex.screen.ScreenManager;

/**
 * The effect layout of the Ultimo Comp.
 */
public final class UltimoCompLayout extends CompressorLayout<UltimoCompScale> {

    public UltimoCompLayout(ScreenManager screen, UltimoCompScale scale) {
        super(screen, scale);
    }
}
