package lorviDex.wrap;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A row of switches of which at most one is on (a strip's DCA or mute group assignment) as one
 * value: the index of the switch that is on, or -1 while all are off. Setting an index switches
 * that one on and the others off.
 */
public class GroupSwitch implements Parameter<Integer>, ParameterListener<Boolean> {
    private final Parameter<Boolean>[] switches;
    private final String address;
    private final List<ParameterListener<Integer>> listeners = new CopyOnWriteArrayList<>();

    public GroupSwitch(Parameter<Boolean>[] switches, String address) {
        this.switches = switches;
        this.address = address;
        for (Parameter<Boolean> s : switches) {
            s.addListener(this);
        }
    }

    @Override
    public Integer getValue() {
        for (int i = 0; i < switches.length; i++) {
            if (Boolean.TRUE.equals(switches[i].getValue())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setValue(Integer value, Object source) {
        final int index = value == null ? -1 : value;
        for (int i = 0; i < switches.length; i++) {
            final boolean on = i == index;
            if (!Boolean.valueOf(on).equals(switches[i].getValue())) {
                switches[i].setValue(on, source);
            }
        }
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void addListener(ParameterListener<Integer> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(ParameterListener<Integer> listener) {
        listeners.remove(listener);
    }

    @Override
    public void fireChanged(Object source) {
        final Integer value = getValue();
        for (ParameterListener<Integer> l : listeners) {
            l.dataChanged(value, source);
        }
    }

    @Override
    public void dataChanged(Boolean value, Object source) {
        fireChanged(source);
    }
}
