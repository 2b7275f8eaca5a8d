package lorviDex.dynamics2;

import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

/**
 * A section made of an on switch and one level, such as a strip's delay (on and delay time) or a
 * send (on and level).
 */
public class LevelPanBase extends ModelNode {
    /** The on switch; {@link #enabled} is the same parameter. */
    public Parameter<Boolean> on;
    public Parameter<Boolean> enabled;
    /** The level; {@link #amount}, {@link #levelParam} and {@link #time} are the same parameter. */
    public Parameter<Float> level;
    public Parameter<Float> amount;
    public Parameter<Float> levelParam;
    public Parameter<Float> time;

    public LevelPanBase() {
        super(ParamIds.delay);
    }

    public final void setOn(Parameter<Boolean> on) {
        this.on = this.enabled = on;
        this.bind(ParamIds.ON, on);
    }

    public final void setLevel(Parameter<Float> level) {
        this.level = this.amount = this.levelParam = this.time = level;
        this.bind(ParamIds.LEVEL, level);
    }

    /** The same as {@link #setOn}. */
    public final void setEnabled(Parameter<Boolean> on) {
        this.setOn(on);
    }

    /** The pan switch of the section, where it has one; null otherwise. */
    public Parameter<Boolean> pan;

    public final void setPan(Parameter<Boolean> pan) {
        this.pan = pan;
        this.bind("pan", pan);
    }

    /** The same as {@link #setLevel}, for a delay whose level is its time. */
    public final void setTime(Parameter<Float> time) {
        this.setLevel(time);
    }
}
