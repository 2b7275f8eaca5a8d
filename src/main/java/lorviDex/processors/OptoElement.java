package lorviDex.processors;

import lorviDex.mixstrips.CompressorStrip;
import lorviDex.screen.ScreenManager;

/**
 * The panel of the Opto compressor model: the compressor beside the gate.
 */
public final class OptoElement extends CompressorStrip {

    public OptoElement(ScreenManager screen) {
        super(screen);
    }
}
