package lorviDex.effects;

import lorviDex.menu.ModelNode;
import lorviDex.menu.TypedKey;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of a tape delay effect of a console FX slot; its modes are listed by name.
 * The effect's owner sets the parameters; a missing one is null.
 */
public final class AuxEffect extends ModelNode {
    /** The effect's on switch. */
    public Parameter<Integer> active;
    public Parameter<Float> gain;
    public Parameter<Float> time;
    public Parameter<Float> feedback;
    public Parameter<Float> tone;
    public Parameter<Float> lowCut;
    public Parameter<Float> highCut;
    public Parameter<Float> spread;
    /** One switch per mode, 1 while the mode is on. */
    public final List<Parameter<Integer>> modes = new ArrayList<>();

    public Parameter<Integer> getActiveParam() {
        return this.active;
    }

    /** A value bound in the node under a key (such as the mix), or null. */
    public Parameter<Float> getParam(TypedKey<Float> key) {
        return this.getTyped(key);
    }
}
