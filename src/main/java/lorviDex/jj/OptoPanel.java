package lorviDex.jj;

import lorviDex.panels.DynamicsPanel;

/** The page of the opto model: its threshold, gain, attack and recovery times, transient and burn switches. */
public final class OptoPanel extends DynamicsPanel {
    public OptoPanel(DynProvider compressor) {
        super(compressor);
        setThreshold(compressor.getThreshold());
        setGain(compressor.getGainAlias());
        bind("oAttack", compressor.getAttackSelect());
        bind("oRecovery", compressor.getRecoverySelect());
        bind("oTransient", compressor.getTransientOn());
        bind("oBurn", compressor.getBurnOn());
    }
}
