package lorviDex.wrap;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The group switches of a strip as one bit mask: bit i is set while switch i is on, and a mask set
 * here turns each switch on or off. The address names the mask, e.g. "ch/3/grp/dca".
 */
public final class GroupMask implements Parameter<Integer>, ParameterListener<Boolean> {
    private final Parameter<Boolean>[] switches;
    private final String address;
    private final List<ParameterListener<Integer>> listeners = new CopyOnWriteArrayList<>();

    public GroupMask(Parameter<Boolean>[] switches, String address) {
        this.switches = switches;
        this.address = address;
    }

    @Override
    public Integer getValue() {
        int mask = 0;
        for (int i = 0; i < this.switches.length && i < 32; i++) {
            if (this.switches[i] != null && Boolean.TRUE.equals(this.switches[i].getValue())) {
                mask |= 1 << i;
            }
        }
        return mask;
    }

    @Override
    public void setValue(Integer value, Object source) {
        final int mask = value == null ? 0 : value;
        for (int i = 0; i < this.switches.length && i < 32; i++) {
            if (this.switches[i] != null) {
                this.switches[i].setValue((mask & (1 << i)) != 0, source);
            }
        }
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public void addListener(ParameterListener<Integer> listener) {
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
        if (this.listeners.size() == 1) {
            for (Parameter<Boolean> s : this.switches) {
                if (s != null) {
                    s.addListener(this);
                }
            }
        }
    }

    @Override
    public void removeListener(ParameterListener<Integer> listener) {
        if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
            for (Parameter<Boolean> s : this.switches) {
                if (s != null) {
                    s.removeListener(this);
                }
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
