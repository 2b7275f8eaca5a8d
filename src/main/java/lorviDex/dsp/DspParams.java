package lorviDex.dsp;

import lorviDex.menu.TypedKey;

/**
 * Stand-in: keys of the tube stage's processing values in a strip's model; no console model in this
 * build binds them, so a look-up by these keys finds nothing and the tube stage panel stays unbound.
 */
public final class DspParams {
    public static final TypedKey<Integer> TubeStageEquation = TypedKey.intKey("TubeStageEquation");
    public static final TypedKey<Float> TubeStageGain = TypedKey.floatKey("TubeStageGain");

    private DspParams() {
    }
}
