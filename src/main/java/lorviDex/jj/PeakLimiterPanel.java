package lorviDex.jj;

import lorviDex.panels.DynamicsPanel;

/** The page of the peak limiter model: its ratio, attack, release, mode, input and output. */
public final class PeakLimiterPanel extends DynamicsPanel {
    public PeakLimiterPanel(DynProvider compressor) {
        super(compressor);
        setAttack(compressor.getLimiterAttack());
        setRelease(compressor.getLimiterRelease());
        setGain(compressor.getLimiterOutput());
        bind("lRatio", compressor.getLookaheadRatio());
        bind("lMode", compressor.getLimiterMode());
        bind("lInput", compressor.getLimiterInput());
    }
}
