/*
 * Shows a compressor's opto peak reduction as the threshold and its opto gain as the gain. It also
 * adds Limit and Emphasis options bound to the opto fields under the two static keys, laid out in
 * four columns.
 */
package lorviDex.optotronik;

import lorviDex.dynamics3.DynamicsCompressor;
import lorviDex.menu.TypedKey;
import lorviDex.panels.DynamicsPanel;

public final class OptoTronikEmphasisSettings extends DynamicsPanel {

    /**
     * These keys are static, so every instance of this panel uses the same float emphasis key and
     * boolean limit key.
     */
    public static final TypedKey<Float> emphasisParam = TypedKey.floatKey("optoTronikEmphasis");
    public static final TypedKey<Boolean> limitParam = TypedKey.booleanKey("optoTronikLimit");

    public OptoTronikEmphasisSettings(DynamicsCompressor compressor) {
        super(compressor);

        setThreshold(compressor.optoPeakReduction);
        setGain(compressor.optoGain);

        addOption(limitParam, compressor.optoLimit).label = "Limit";

        addOption(emphasisParam, compressor.optoEmphasis).label = "Emphasis";
    }

    @Override
    public final int getColumnCount() {
        return 4;
    }
}
