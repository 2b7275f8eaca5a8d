package lorviDex.simixer;

import lorviDex.convert.Context;
import lorviDex.ranges.FloatRange;
import lorviDex.routing.RoutingSpec;

/**
 * Stand-in: the value ranges of a Soundcraft Si console (how its raw values map to dB, Hz, ms and
 * pan); it has none, every context but the fader's is null, since the Si value scales are not part
 * of this build. The fader, a value of the app alone here, moves over a plain 0 to 1 range.
 */
public final class SiRanges extends RoutingSpec {

    public SiRanges(SiMixerDevice source) {
        super(source);
    }

    @Override
    public Context createLevel() {
        return null;
    }

    @Override
    public Context createGain() {
        return null;
    }

    @Override
    public Context createMeter() {
        return null;
    }

    @Override
    public Context createDelay() {
        return null;
    }

    @Override
    public Context createSidechain() {
        return null;
    }

    @Override
    public Context createPan() {
        return null;
    }

    @Override
    public Context createThreshold() {
        return null;
    }

    @Override
    public Context createRange() {
        return null;
    }

    @Override
    public Context createAttack() {
        return null;
    }

    @Override
    public Context createHold() {
        return null;
    }

    @Override
    public Context createRelease() {
        return null;
    }

    @Override
    public Context createFilter() {
        return null;
    }

    @Override
    public Context createGateAttack() {
        return null;
    }

    @Override
    public Context createMakeupGain() {
        return null;
    }

    @Override
    public Context createSend() {
        return null;
    }

    @Override
    public Context createKnee() {
        return null;
    }

    @Override
    public Context createRatio() {
        return null;
    }

    @Override
    public Context createGateRelease() {
        return null;
    }

    @Override
    public Context createGateThreshold() {
        return null;
    }

    @Override
    public Context createLevelScale() {
        return new FloatRange(0f, 1f, 0.001f, "", 3, "Level", 0f);
    }

    @Override
    public Context createLowCut() {
        return null;
    }

    @Override
    public Context createFreq() {
        return null;
    }

    @Override
    public Context createEqGain() {
        return null;
    }

    @Override
    public Context createEqQ() {
        return null;
    }

    @Override
    public Context createTrim() {
        return null;
    }
}
