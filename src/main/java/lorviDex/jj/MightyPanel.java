package lorviDex.jj;

import lorviDex.panels.DynamicsPanel;

/** The page of the Mighty model: its threshold, release, peak switch and gain. */
public final class MightyPanel extends DynamicsPanel {
    public MightyPanel(DynProvider compressor) {
        super(compressor);
        setThreshold(compressor.getMiThreshold());
        setRelease(compressor.getMiRelease());
        setGain(compressor.getGainView());
        bind("miPeak", compressor.getMiPeak());
    }
}
