package lorviDex.eqspec;

import lorviDex.convert.Context;

/**
 * The value ranges of the bands of an EQ: gain, frequency and quality.
 */
public final class BandRanges {
    public final Context gain;
    public final Context frequency;
    public final Context q;

    public BandRanges(Context gain, Context frequency, Context q) {
        this.gain = gain;
        this.frequency = frequency;
        this.q = q;
    }
}
