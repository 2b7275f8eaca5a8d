package lorviDex.processors;

import lorviDex.mixstrips.CompressorStrip;
import lorviDex.screen.ScreenManager;

/**
 * The panel of the Mighty compressor model: the compressor beside the gate.
 */
public final class MightyElement extends CompressorStrip {

    public MightyElement(ScreenManager screen) {
        super(screen);
    }
}
