package lorviDex.standardpanels;

import lorviDex.mixstrips.CompressorStrip;
import lorviDex.screen.ScreenManager;

/**
 * The panel of compressor model 10 of the Allen&Heath Desk family, named "ah_fx_optotronik_sm".
 */
public final class OptoCompressorPanel extends CompressorStrip {

    public OptoCompressorPanel(ScreenManager screen) {
        super(screen);
    }
}
