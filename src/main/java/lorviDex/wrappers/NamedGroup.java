package lorviDex.wrappers;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

/**
 * A row of switches under a name, read as one number with bit i for switch i; writing a number
 * sets each switch to its bit.
 */
public class NamedGroup extends Observables<Integer> {
    private final Parameter<Boolean>[] switches;
    private final ParameterListener<Boolean> follower = (value, source) -> fireChanged(source);

    public NamedGroup(Parameter<Boolean>[] switches, String name) {
        super(0);
        this.switches = switches;
        this.name = name;
    }

    @Override
    public Integer getValue() {
        int bits = 0;
        for (int i = 0; i < switches.length && i < 32; i++) {
            if (Boolean.TRUE.equals(switches[i].getValue())) bits |= 1 << i;
        }
        return bits;
    }

    @Override
    public void setValue(Integer value, Object source) {
        int bits = value == null ? 0 : value;
        for (int i = 0; i < switches.length && i < 32; i++) {
            Boolean on = (bits & (1 << i)) != 0;
            if (!on.equals(switches[i].getValue())) switches[i].setValue(on, source);
        }
    }

    @Override
    protected void onAdded(ParameterListener<Integer> listener) {
        if (listeners.size() == 1) for (Parameter<Boolean> s : switches) s.addListener(follower);
    }

    @Override
    protected void onRemoved(ParameterListener<Integer> listener) {
        if (listeners.isEmpty()) onReset();
    }

    @Override
    protected void onReset() {
        for (Parameter<Boolean> s : switches) s.removeListener(follower);
    }
}
