package lorviDex.standardpanels;

import lorviDex.mixstrips.CompressorStrip;
import lorviDex.screen.ScreenManager;

/**
 * The panel of the Avantis channel compressor: the compressor beside the gate.
 */
public final class CompressorPanel extends CompressorStrip {

    public CompressorPanel(ScreenManager screen) {
        super(screen);
    }
}
