package lorviDex.cu;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The assignment switches of a strip (to its DCAs, or to its mute groups) seen as one mask: bit i
 * is switch i. Setting the mask sets every switch; listeners hear a change of any switch.
 */
public final class SwitchGroup implements Parameter<Integer>, ParameterListener<Boolean> {
    private final Parameter<Boolean>[] switches;
    private final String address;
    private final List<ParameterListener<Integer>> listeners = new CopyOnWriteArrayList<>();

    /** @param address where the mask stands among the strip's values */
    public SwitchGroup(Parameter<Boolean>[] switches, String address) {
        this.switches = switches;
        this.address = address;
    }

    @Override
    public Integer getValue() {
        int mask = 0;
        for (int i = 0; i < this.switches.length; i++) {
            if (Boolean.TRUE.equals(this.switches[i].getValue())) {
                mask |= 1 << i;
            }
        }
        return mask;
    }

    @Override
    public void setValue(Integer value, Object source) {
        for (int i = 0; i < this.switches.length; i++) {
            this.switches[i].setValue((value & (1 << i)) != 0, source);
        }
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public void addListener(ParameterListener<Integer> listener) {
        if (this.listeners.isEmpty()) {
            for (Parameter<Boolean> s : this.switches) {
                s.addListener(this);
            }
        }
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void removeListener(ParameterListener<Integer> listener) {
        if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
            for (Parameter<Boolean> s : this.switches) {
                s.removeListener(this);
            }
        }
    }

    @Override
    public void dataChanged(Boolean value, Object source) {
        final Integer mask = this.getValue();
        for (ParameterListener<Integer> listener : this.listeners) {
            listener.dataChanged(mask, source);
        }
    }
}
