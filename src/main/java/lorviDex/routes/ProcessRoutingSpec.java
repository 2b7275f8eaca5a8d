package lorviDex.routes;

import lorviDex.channel14.ProcessGraph;
import lorviDex.convert.Context;
import lorviDex.ranges.FloatRange;
import lorviDex.routing.RoutingSpec;

/**
 * The value ranges of a Soundcraft Ui mixer. The Ui sends its values normalized (0 to 1: levels,
 * gains, times, frequencies and pan alike), so every range runs from 0 to 1 and holds the Ui's
 * default position; the Ui has no meter or side chain range.
 */
public class ProcessRoutingSpec extends RoutingSpec {
    public ProcessRoutingSpec(ProcessGraph graph) {
        super(graph);
    }

    /** A normalized range under a label, with its default position. */
    protected static Context unit(String label, float defaultValue) {
        return new FloatRange(0f, 1f, 0.001f, "", 3, label, defaultValue);
    }

    @Override
    public Context createLevel() {
        return unit("Level", 0.75f);
    }

    @Override
    public Context createGain() {
        return unit("Gain", 0.0f);
    }

    @Override
    public Context createMeter() {
        return null;
    }

    @Override
    public Context createDelay() {
        return unit("Delay", 0.0f);
    }

    @Override
    public Context createSidechain() {
        return null;
    }

    @Override
    public Context createPan() {
        return unit("Pan", 0.5f);
    }

    @Override
    public Context createThreshold() {
        return unit("Thr", 1.0f);
    }

    @Override
    public Context createRange() {
        return unit("Range", 0.0f);
    }

    @Override
    public Context createAttack() {
        return unit("Attack", 0.0f);
    }

    @Override
    public Context createHold() {
        return unit("Hold", 0.0f);
    }

    @Override
    public Context createRelease() {
        return unit("Release", 0.0f);
    }

    @Override
    public Context createFilter() {
        return unit("Filter", 0.0f);
    }

    @Override
    public Context createGateAttack() {
        return unit("Attack", 0.0f);
    }

    @Override
    public Context createMakeupGain() {
        return unit("Gain", 0.0f);
    }

    @Override
    public Context createSend() {
        return unit("Send", 0.0f);
    }

    @Override
    public Context createKnee() {
        return unit("Knee", 0.0f);
    }

    @Override
    public Context createRatio() {
        return unit("Ratio", 0.0f);
    }

    @Override
    public Context createGateRelease() {
        return unit("Release", 0.0f);
    }

    @Override
    public Context createGateThreshold() {
        return unit("Thr", 0.0f);
    }

    @Override
    public Context createLevelScale() {
        return unit("Level", 0.75f);
    }

    @Override
    public Context createLowCut() {
        return unit("Low Cut", 0.0f);
    }

    @Override
    public Context createFreq() {
        return unit("Freq", 0.5f);
    }

    @Override
    public Context createEqGain() {
        return unit("Gain", 0.5f);
    }

    @Override
    public Context createEqQ() {
        return unit("Q", 0.5f);
    }

    @Override
    public Context createTrim() {
        return unit("Trim", 0.5f);
    }
}
