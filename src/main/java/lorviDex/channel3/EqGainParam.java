/*
 * A gain range from -15 to 15 dB in 0.1 dB steps, labelled "Gain" unless another label is given.
 */
package lorviDex.channel3;

import lorviDex.ranges.FloatRange;

public final class EqGainParam extends FloatRange {
    public EqGainParam() {
        this("Gain");
    }

    public EqGainParam(String label) {
        super(-15, 15, 0.1f, " dB", 1, label, 0.5f);
    }
}
