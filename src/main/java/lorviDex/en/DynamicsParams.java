package lorviDex.en;

import lorviDex.channel6.DataSource;
import lorviDex.convert.Context;
import lorviDex.routing.RoutingSpec;

/**
 * The value contexts of an Allen &amp; Heath console with the dynamics modules of its strips
 * (compressor models, expander, ducker, peak limiter, opto and bus compressors), under the names
 * those modules read them by. The scales of these values are not known to this build, so every
 * context is null and the values show as the console holds them.
 */
public class DynamicsParams extends RoutingSpec.Unknown {
    /** Contexts of the compressor models beside the standard compressor's. */
    public Context lookaheadParam, kneeParam, inputTrim, sidechainGain, makeupParam, attackParam,
            emphasisParam, peakReductionParam, optoGain, makeupGain;
    /** Contexts of the expander. */
    public Context expAttack, expRelease, expRatio, expThreshold;

    public DynamicsParams(DataSource<?> source) {
        super(source);
    }

    /** The context of the compressor's ratio. */
    public Context ratioConverter() {
        return this.ratio;
    }
}
