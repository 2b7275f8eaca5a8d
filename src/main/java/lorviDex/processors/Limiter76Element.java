package lorviDex.processors;

import lorviDex.mixstrips.CompressorStrip;
import lorviDex.screen.ScreenManager;

/**
 * The panel of the 76 Limiter compressor model: the compressor beside the gate.
 */
public final class Limiter76Element extends CompressorStrip {

    public Limiter76Element(ScreenManager screen) {
        super(screen);
    }
}
