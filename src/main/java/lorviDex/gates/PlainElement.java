package lorviDex.gates;

import lorviDex.mixstrips.CompressorStrip;
import lorviDex.screen.ScreenManager;

/**
 * The panel of the SQ's standard compressor and ducker: the compressor beside the gate.
 */
public final class PlainElement extends CompressorStrip {

    public PlainElement(ScreenManager screen) {
        super(screen);
    }
}
