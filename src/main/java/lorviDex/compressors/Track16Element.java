package lorviDex.compressors;

import lorviDex.mixstrips.CompressorStrip;
import lorviDex.screen.ScreenManager;

/**
 * The panel of the 16T compressor model: the compressor beside the gate.
 */
public final class Track16Element extends CompressorStrip {

    public Track16Element(ScreenManager screen) {
        super(screen);
    }
}
