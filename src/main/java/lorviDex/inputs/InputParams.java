package lorviDex.inputs;

import lorviDex.menu.TypedKey;

/**
 * Stand-in: keys of the tube stage's input values in a strip's model; no console model in this build
 * binds them, so a look-up by these keys finds nothing and the tube stage panel stays unbound.
 */
public final class InputParams {
    public static final TypedKey<Float> TubeStageBias = TypedKey.floatKey("TubeStageBias");
    public static final TypedKey<Integer> TubeStageMode = TypedKey.intKey("TubeStageMode");

    private InputParams() {
    }
}
