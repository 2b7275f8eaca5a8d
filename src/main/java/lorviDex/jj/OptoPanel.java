package lorviDex.jj;

import lorviDex.panels.DynamicsPanel;

/** The page of the opto model: its threshold, gain, transient and burn switches. */
public final class OptoPanel extends DynamicsPanel {
    public OptoPanel(DynProvider compressor) {
        super(compressor);
        setThreshold(compressor.getThreshold());
        setGain(compressor.getGainAlias());
        bind("oTransient", compressor.getTransientOn());
        bind("oBurn", compressor.getBurnOn());
    }
}
