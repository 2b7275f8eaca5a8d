package lorviDex.compressors;

import lorviDex.mixstrips.CompressorStrip;
import lorviDex.screen.ScreenManager;

/**
 * The panel of the 16VU compressor model: the compressor beside the gate.
 */
public final class Vu16Element extends CompressorStrip {

    public Vu16Element(ScreenManager screen) {
        super(screen);
    }
}
