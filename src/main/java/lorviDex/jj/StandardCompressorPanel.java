package lorviDex.jj;

import lorviDex.dynamics2.ParamIds;
import lorviDex.panels.DynamicsPanel;
import lorviDex.param.Parameter;

/** The page of the standard compressor models (manual peak and RMS, 16T, 16 VU). */
public final class StandardCompressorPanel extends DynamicsPanel {
    public StandardCompressorPanel(DynProvider compressor, Parameter<Float> gain) {
        super(compressor);
        setThreshold(compressor.getThreshold());
        setAttack(compressor.getAttack());
        setRelease(compressor.getRelease());
        setRatio(compressor.getRatio());
        setGain(gain);
        bind(ParamIds.SOFT_KNEE, compressor.getKnee());
    }
}
