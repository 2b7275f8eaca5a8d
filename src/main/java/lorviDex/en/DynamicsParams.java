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
public class DynamicsParams extends RoutingSpec {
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

    @Override public Context createLevel() { return null; }
    @Override public Context createGain() { return null; }
    @Override public Context createSidechain() { return null; }
    @Override public Context createThreshold() { return null; }
    @Override public Context createAttack() { return null; }
    @Override public Context createHold() { return null; }
    @Override public Context createGateAttack() { return null; }
    @Override public Context createMakeupGain() { return null; }
    @Override public Context createKnee() { return null; }
    @Override public Context createRatio() { return null; }
    @Override public Context createGateRelease() { return null; }
    @Override public Context createGateThreshold() { return null; }
    @Override public Context createLevelScale() { return null; }
    @Override public Context createLowCut() { return null; }
    @Override public Context createFreq() { return null; }
    @Override public Context createEqGain() { return null; }
    @Override public Context createTrim() { return null; }
}
