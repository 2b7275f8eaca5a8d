package lorviDex.meter;

import lorviDex.mixstrips.CompressorStrip;
import lorviDex.screen.ScreenManager;

/**
 * The dynamics page of a WING strip for the plain compressor and expander models: the compressor
 * graph beside the gate.
 */
public final class MeterScreen extends CompressorStrip {

    public MeterScreen(ScreenManager screen) {
        super(screen);
    }
}
