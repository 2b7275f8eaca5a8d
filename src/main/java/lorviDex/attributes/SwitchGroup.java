package lorviDex.attributes;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A row of switches seen as one bit mask: bit i is set while switch i is on. Writing a mask sets
 * every switch. The switches are listened to only while this has listeners.
 */
public final class SwitchGroup implements Parameter<Integer>, ParameterListener<Boolean> {
    private final Parameter<Boolean>[] switches;
    private final String name;
    private final List<ParameterListener<Integer>> listeners = new CopyOnWriteArrayList<>();

    public SwitchGroup(Parameter<Boolean>[] switches, String name) {
        this.switches = switches;
        this.name = name;
    }

    @Override
    public Integer getValue() {
        int mask = 0;
        for (int i = 0; i < this.switches.length; i++) {
            final Parameter<Boolean> s = this.switches[i];
            if (s != null && Boolean.TRUE.equals(s.getValue())) {
                mask |= 1 << i;
            }
        }
        return mask;
    }

    @Override
    public void setValue(Integer mask, Object source) {
        final int bits = mask == null ? 0 : mask;
        for (int i = 0; i < this.switches.length; i++) {
            final Parameter<Boolean> s = this.switches[i];
            final boolean on = (bits & 1 << i) != 0;
            if (s != null && !Boolean.valueOf(on).equals(s.getValue())) {
                s.setValue(on, source);
            }
        }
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
        this.fireChanged(source);
    }

    @Override
    public void fireChanged(Object source) {
        final Integer value = this.getValue();
        for (ParameterListener<Integer> listener : this.listeners) {
            listener.dataChanged(value, source);
        }
    }

    @Override
    public String toString() {
        return this.name;
    }
}
