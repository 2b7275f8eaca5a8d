package lorviDex.control;

import lorviDex.dynamics2.ParamIds;
import lorviDex.dynamics2.Sidechain;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.bus.Bus;
import lorviDex.help.HelpInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A dynamics section of a strip (gate, expander, compressor, limiter): its on switch, the values
 * the console has of threshold, range, ratio, knee, attack, hold, release, gain and mode, each
 * bound below the node by its key, and the meter of its gain reduction. Values a console does not
 * have stay null.
 */
public class Control extends ModelNode {
    /** The gain reduction meter; null where the console sends none. */
    public final Bus gainReduction;
    /** The state meter of the section (for example whether a gate is open); null where there is none. */
    public HelpInfo help;
    /** The gate of the same strip, for a compressor that shares the gate's input. */
    public Control gate;
    protected Parameter<Boolean> enabled;
    protected Parameter<Float> threshold;
    protected Parameter<Float> range;
    protected Parameter<Float> ratio;
    protected Parameter<Float> knee;
    protected Parameter<Float> attack;
    protected Parameter<Float> hold;
    protected Parameter<Float> release;
    protected Parameter<Float> gain;
    public Parameter<Integer> mode;
    /** A value the strip panels show instead of the base value while set; null for none. */
    @SuppressWarnings("rawtypes")
    protected Parameter override;

    public Control() {
        this(null);
    }

    public Control(Bus gainReduction) {
        super(ParamIds.DynamicsParam.name);
        this.gainReduction = gainReduction;
    }

    /** Sets the section's values back to the defaults of their contexts. */
    public void refresh() {
        for (Parameter<Float> value : java.util.Arrays.asList(this.threshold, this.range, this.ratio,
                this.knee, this.attack, this.hold, this.release, this.gain)) {
            this.resetParameter(value);
        }
    }

    /** Sets the value back to the default of its context; a value without a context stays. */
    protected final void resetParameter(Parameter<Float> value) {
        final lorviDex.convert.Context context = value == null ? null : value.getContext();
        if (context != null) {
            value.set(context.toValue(context.getDefaultValue()), this);
        }
    }

    public final MenuItem getMenuItem() {
        return this.asItem();
    }

    public void setEnabled(Parameter<Boolean> enabled) {
        this.enabled = enabled;
        this.bind(ParamIds.ENABLED, enabled);
    }

    public Parameter<Boolean> getEnabled() {
        return this.enabled;
    }

    public void setThreshold(Parameter<Float> threshold) {
        this.threshold = threshold;
        this.bind(ParamIds.DynamicsParam.THRESHOLD, threshold);
    }

    public Parameter<Float> getThreshold() {
        return this.threshold;
    }

    /** Sets the range (depth) of a gate or expander. */
    public void setRange(Parameter<Float> range) {
        this.range = range;
        this.bind(ParamIds.DynamicsParam.RANGE, range);
    }

    public Parameter<Float> getRange() {
        return this.range;
    }

    public void setRatio(Parameter<Float> ratio) {
        this.ratio = ratio;
        this.bind(ParamIds.DynamicsParam.RATIO, ratio);
    }

    public Parameter<Float> getRatio() {
        return this.ratio;
    }

    public void setKnee(Parameter<Float> knee) {
        this.knee = knee;
        this.bind(ParamIds.DynamicsParam.KNEE, knee);
    }

    public Parameter<Float> getKnee() {
        return this.knee;
    }

    public void setAttack(Parameter<Float> attack) {
        this.attack = attack;
        this.bind(ParamIds.DynamicsParam.ATTACK, attack);
    }

    public Parameter<Float> getAttack() {
        return this.attack;
    }

    public void setHold(Parameter<Float> hold) {
        this.hold = hold;
        this.bind(ParamIds.DynamicsParam.HOLD, hold);
    }

    public Parameter<Float> getHold() {
        return this.hold;
    }

    public void setRelease(Parameter<Float> release) {
        this.release = release;
        this.bind(ParamIds.DynamicsParam.RELEASE, release);
    }

    public Parameter<Float> getRelease() {
        return this.release;
    }

    /** Sets the make-up (output) gain. */
    public void setGain(Parameter<Float> gain) {
        this.gain = gain;
        this.bind(ParamIds.DynamicsParam.GAIN, gain);
    }

    public Parameter<Float> getGain() {
        return this.gain;
    }

    /** Sets the detector or style choice. */
    public void setMode(Parameter<Integer> mode) {
        this.mode = mode;
        this.bind(ParamIds.MODE, mode);
    }

    public Parameter<Integer> getMode() {
        return this.mode;
    }

    /** Where the section sits in the strip's signal chain; 0 before the EQ. */
    public int getPosition() {
        return 0;
    }

    /** The first extra value of the section's model, if it has one. */
    public Parameter<Float> getAuxValue() {
        return null;
    }

    /** The second extra value of the section's model, if it has one. */
    public Parameter<Float> getAuxSecond() {
        return null;
    }

    /** The side chain of the section (its source, tap and filter), if it has one. */
    public Sidechain getSidechain() {
        return null;
    }

    /** Where the section's side chain signal is taken from; null where it has no side chain. */
    public Parameter<Integer> getRouting() {
        final Sidechain sidechain = getSidechain();
        return sidechain == null ? null : sidechain.getSource();
    }

    /** The value that picks the signal the section takes its levels from: its side-chain source. */
    public Parameter<Integer> getSelected() {
        return getRouting();
    }

    /** The level of the side chain signal, if the section has one. */
    public Parameter<Float> getSidechainLevel() {
        return null;
    }

    /** The values a quick control adjusts, in order: threshold, then range or ratio. */
    public List<Parameter<Float>> getAdjustables() {
        final List<Parameter<Float>> list = new ArrayList<>();
        if (this.threshold != null) {
            list.add(this.threshold);
        }
        if (this.range != null) {
            list.add(this.range);
        } else if (this.ratio != null) {
            list.add(this.ratio);
        }
        return list;
    }

    /** The base value of the section's panels: the threshold. */
    public Parameter<Float> getBase() {
        return this.threshold;
    }

    /** The value shown next to the threshold: the range, where the section has one. */
    public Parameter<Float> getPrimary() {
        return this.range;
    }

    /** The value shown where the section has no range: the ratio. */
    public Parameter<Float> getSecondary() {
        return this.ratio;
    }

    /** The third value of the section's panels: the gain. */
    public Parameter<Float> getTertiary() {
        return this.gain;
    }

    /** The first of the time values: the attack. */
    public Parameter<Float> getFirstSlot() {
        return this.attack;
    }

    /** The second of the time values: the hold. */
    public Parameter<Float> getSecondSlot() {
        return this.hold;
    }

    /** The third of the time values: the release. */
    public Parameter<Float> getThirdSlot() {
        return this.release;
    }

    /** The value shown instead of the base value, or null. */
    @SuppressWarnings("rawtypes")
    public Parameter getOverride() {
        return this.override;
    }

    @SuppressWarnings("rawtypes")
    public void setOverride(Parameter override) {
        this.override = override;
    }

    /** Switches the section to one of its models; a section with one model ignores this. */
    public void select(int mode) {
    }

    /** Whether a model is the one in use; a section with one model has only model 0. */
    public boolean isActiveAt(int mode) {
        return mode == 0;
    }
}
