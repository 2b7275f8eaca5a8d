/*
 * Shows a compressor's ssl attack, release, ratio and threshold, along with its gain, in a
 * four-column dynamics panel.
 */
package lorviDex.optotronik;

import lorviDex.dynamics3.DynamicsCompressor;
import lorviDex.panels.DynamicsPanel;

public final class OptoTronikChannelSettings extends DynamicsPanel {

    public OptoTronikChannelSettings(DynamicsCompressor compressor) {
        super(compressor);

        setAttack(compressor.sslAttack);
        setRelease(compressor.sslRelease);
        setRatio(compressor.sslRatio);
        setThreshold(compressor.sslThreshold);
        setGain(compressor.gain);
    }

    @Override
    public final int getColumnCount() {
        return 4;
    }
}
