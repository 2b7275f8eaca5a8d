package lorviDex.effects;

import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

/**
 * The values of a gated stereo delay effect of a console FX slot: gate, left and right delay, feedback and gain, and filters.
 * The effect's owner sets the parameters; a missing one is null.
 */
public final class GateEffect extends ModelNode {
    /** The effect's on switch. */
    public Parameter<Integer> active;
    public Parameter<Float> rightGain;
    public Parameter<Float> leftGain;
    public Parameter<Float> rightDelay;
    public Parameter<Float> leftDelay;
    public Parameter<Float> rightFeedback;
    public Parameter<Float> leftFeedback;
    public Parameter<Float> range;
    public Parameter<Float> attack;
    public Parameter<Float> threshold;
    public Parameter<Float> hold;
    public Parameter<Float> lowCut;
    public Parameter<Float> highCut;
    public Parameter<Float> frequency;
    public Parameter<Float> release;
    public Parameter<Integer> mode;

    public Parameter<Integer> getActiveParam() {
        return this.active;
    }
}
