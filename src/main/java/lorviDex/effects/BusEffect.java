package lorviDex.effects;

import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

/**
 * The values of a three-band EQ effect of a console FX slot: gain and frequency of the low, mid and high band, stereo width, mode and output gain.
 * The effect's owner sets the parameters; a missing one is null.
 */
public final class BusEffect extends ModelNode {
    /** The effect's on switch. */
    public Parameter<Integer> active;
    public Parameter<Float> lowGain;
    public Parameter<Float> lowFrequency;
    public Parameter<Float> midGain;
    public Parameter<Float> midFrequency;
    public Parameter<Float> highGain;
    public Parameter<Float> highFrequency;
    public Parameter<Float> width;
    public Parameter<Float> gain;
    public Parameter<Integer> mode;

    public Parameter<Integer> getActiveParam() {
        return this.active;
    }
}
