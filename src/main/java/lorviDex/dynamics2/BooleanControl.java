package lorviDex.dynamics2;

import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.pipeline.StageBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of a strip made only of switches, such as a bypass: the first switch added is its on
 * switch, further ones are bound below it by position.
 */
public class BooleanControl extends ModelNode {
    private final StageBuilder<?> owner;
    private final List<Parameter<Boolean>> switches = new ArrayList<>();

    public BooleanControl(StageBuilder<?> owner) {
        super(ParamIds.bypass);
        this.owner = owner;
    }

    public final StageBuilder<?> getOwner() {
        return this.owner;
    }

    public final void add(Parameter<Boolean> value) {
        this.bind(this.switches.isEmpty() ? ParamIds.ON : String.valueOf(this.switches.size()), value);
        this.switches.add(value);
    }

    /** The on switch, or null before one is added. */
    public final Parameter<Boolean> getOn() {
        return this.switches.isEmpty() ? null : this.switches.get(0);
    }

    public final List<Parameter<Boolean>> getSwitches() {
        return this.switches;
    }
}
