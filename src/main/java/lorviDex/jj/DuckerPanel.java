package lorviDex.jj;

import lorviDex.panels.DynamicsPanel;

/** The page of the ducker model: threshold, range, attack, hold and release. */
public final class DuckerPanel extends DynamicsPanel {
    public DuckerPanel(DynProvider compressor) {
        super(compressor);
        setThreshold(compressor.getThreshold());
        setRange(compressor.getDuckRange());
        setAttack(compressor.getAttackAlias());
        setHold(compressor.getDuckHold());
        setRelease(compressor.getReleaseView());
    }
}
