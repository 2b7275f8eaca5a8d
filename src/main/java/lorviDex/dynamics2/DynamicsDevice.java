package lorviDex.dynamics2;

import lorviDex.band.Bone;
import lorviDex.options.LinkBase;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

/**
 * The input section of a strip: its filters and shaping stages (bones, in signal order), the
 * polarity switch, trim, gain and the other input settings of the console.
 */
public class DynamicsDevice extends ModelNode {
    /** The stages in signal order; {@link #nodes} and {@link #stages} are the same array. */
    public Bone[] bones = new Bone[0];
    public Bone[] nodes = this.bones;
    public Bone[] stages = this.bones;
    /** The devices the input can be switched between, if any. */
    public LinkBase[] devices = new LinkBase[0];
    public Parameter<Boolean> invert;
    public Parameter<Float> trim;
    public Parameter<Float> gain;
    public Parameter<Float> extraGain;
    public Parameter<Boolean> enabled;
    public Parameter<Float> octave;
    /** Which of the devices is in use. */
    public Parameter<Integer> active;
    /** The main gain of a preamp; null where the input has no preamp. */
    public Parameter<Float> primary;

    public DynamicsDevice() {
        super("preamp");
    }

    /**
     * Puts the stages in place, listed under "bands" by position (stages have no keys of their
     * own); the old list is removed from the node.
     */
    public final void setBones(Bone[] bones) {
        this.removeChild("bands", false);
        this.bones = this.nodes = this.stages = bones;
        final IndexedNode<Bone> list = new IndexedNode<>();
        list.asItem().key = "bands";
        list.asItem().label = "Band";
        for (Bone bone : bones) {
            list.addChild(bone, false);
        }
        this.addChild(list, false);
    }

    /** The same as {@link #setBones}: the filters of the input stage. */
    public void setFilters(Bone[] filters) {
        this.setBones(filters);
    }

    public final void setInvert(Parameter<Boolean> invert) {
        this.invert = invert;
        this.bind(ParamIds.PhaseParams.INVERT.key, invert);
    }

    /** The same as {@link #setInvert}. */
    public final void setPhase(Parameter<Boolean> phase) {
        this.setInvert(phase);
    }

    public final void setTrim(Parameter<Float> trim) {
        this.trim = trim;
        this.bind(ParamIds.Preamp.trim, trim);
    }

    public final void setGain(Parameter<Float> gain) {
        this.gain = this.primary = gain;
        this.bind(ParamIds.GAIN, gain);
    }

    public final void setEnabled(Parameter<Boolean> enabled) {
        this.enabled = enabled;
        this.bind(ParamIds.ON, enabled);
    }

    public final void setOctave(Parameter<Float> octave) {
        this.octave = octave;
        this.bind("octave", octave);
    }

    /** Binds a further setting of the input under a key. */
    public final MenuItem addOption(String key, Parameter<?> parameter) {
        return this.bind(key, parameter);
    }

    public final MenuItem getMenuItem() {
        return this.asItem();
    }
}
