package lorviDex.effects;

import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

/**
 * The values of a dynamics effect (compressor with filters) of a console FX slot.
 * The effect's owner sets the parameters; a missing one is null.
 */
public final class EqModule extends ModelNode {
    /** The effect's on switch. */
    public Parameter<Integer> active;
    public Parameter<Float> gain;
    public Parameter<Float> threshold;
    public Parameter<Float> ratio;
    public Parameter<Float> attack;
    public Parameter<Float> release;
    public Parameter<Float> hold;
    public Parameter<Float> knee;
    public Parameter<Float> makeup;
    public Parameter<Float> lowCut;
    public Parameter<Float> highCut;
    public Parameter<Float> outputGain;
    public Parameter<Integer> mode;
    public Parameter<Integer> sidechain;

    public Parameter<Integer> getActiveParam() {
        return this.active;
    }
}
