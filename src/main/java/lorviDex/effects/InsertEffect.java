package lorviDex.effects;

import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

/**
 * The values of a modulation effect (chorus, flanger, phaser) of a console FX slot.
 * The effect's owner sets the parameters; a missing one is null.
 */
public final class InsertEffect extends ModelNode {
    /** The effect's on switch. */
    public Parameter<Integer> active;
    public Parameter<Float> level;
    public Parameter<Float> gain;
    public Parameter<Float> rate;
    public Parameter<Float> depth;
    public Parameter<Float> delay;
    public Parameter<Float> phase;
    public Parameter<Float> feedback;
    public Parameter<Float> width;
    public Parameter<Float> waveform;
    public Parameter<Float> lowCut;
    public Parameter<Float> highCut;
    public Parameter<Integer> sync;
    public Parameter<Integer> stereo;
    public Parameter<Integer> invert;
    public Parameter<Integer> mode;

    public Parameter<Integer> getActiveParam() {
        return this.active;
    }
}
