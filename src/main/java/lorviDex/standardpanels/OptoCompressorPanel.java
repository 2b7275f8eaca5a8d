package lorviDex.standardpanels;

import lorviDex.mixstrips.CompressorStrip;
import lorviDex.screen.ScreenManager;

/**
 * The panel of the Avantis opto compressor model: the compressor beside the gate.
 */
public final class OptoCompressorPanel extends CompressorStrip {

    public OptoCompressorPanel(ScreenManager screen) {
        super(screen);
    }
}
