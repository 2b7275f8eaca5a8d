package lorviDex.effects;

import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

/**
 * The values of a delay and reverb effect of a console FX slot.
 * The effect's owner sets the parameters; a missing one is null.
 */
public final class SendEffect extends ModelNode {
    /** The effect's on switch. */
    public Parameter<Integer> active;
    public Parameter<Float> level;
    public Parameter<Float> time;
    public Parameter<Float> feedback;
    public Parameter<Float> lowCut;
    public Parameter<Float> highCut;
    public Parameter<Float> spread;
    public Parameter<Float> diffusion;
    public Parameter<Float> rate;
    public Parameter<Float> depth;
    public Parameter<Float> delay;
    public Parameter<Float> damping;
    public Parameter<Float> width;
    public Parameter<Integer> gain;
    public Parameter<Integer> mode;
    public Parameter<Integer> sync;
    public Parameter<Integer> stereo;

    public Parameter<Integer> getActiveParam() {
        return this.active;
    }
}
