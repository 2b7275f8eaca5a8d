package lorviDex.channelpanels;

import lorviDex.mixstrips.CompressorStrip;
import lorviDex.screen.ScreenManager;

/**
 * The compressor panel of an X32/M32 channel: the compressor beside the gate.
 */
public final class CompressorPanel extends CompressorStrip {

    public CompressorPanel(ScreenManager screen) {
        super(screen);
    }
}
