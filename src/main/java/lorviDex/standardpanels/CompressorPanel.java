package lorviDex.standardpanels;

import lorviDex.mixstrips.CompressorStrip;
import lorviDex.screen.ScreenManager;

/**
 * The panel of compressor model 11 of the Allen&Heath Desk family, named "comp".
 */
public final class CompressorPanel extends CompressorStrip {

    public CompressorPanel(ScreenManager screen) {
        super(screen);
    }
}
