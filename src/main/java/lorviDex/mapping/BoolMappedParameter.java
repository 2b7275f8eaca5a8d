package lorviDex.mapping;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A switch shown as a number: one value while the switch is on, another while it is off. Setting
 * the on value turns the switch on, any other value turns it off.
 */
public final class BoolMappedParameter implements Parameter<Integer> {
    private final Parameter<Boolean> target;
    private final int onValue;
    private final int offValue;
    private final Map<ParameterListener<Integer>, ParameterListener<Boolean>> listeners = new HashMap<>();

    public BoolMappedParameter(Parameter<Boolean> target, int onValue, int offValue) {
        this.target = target;
        this.onValue = onValue;
        this.offValue = offValue;
    }

    @Override
    public Integer getValue() {
        return Boolean.TRUE.equals(target.getValue()) ? onValue : offValue;
    }

    @Override
    public void setValue(Integer value, Object source) {
        target.setValue(value != null && value == onValue, source);
    }

    @Override
    public synchronized void addListener(ParameterListener<Integer> listener) {
        ParameterListener<Boolean> mapped = (value, source) -> listener.dataChanged(Boolean.TRUE.equals(value) ? onValue : offValue, source);
        listeners.put(listener, mapped);
        target.addListener(mapped);
    }

    @Override
    public synchronized void removeListener(ParameterListener<Integer> listener) {
        ParameterListener<Boolean> mapped = listeners.remove(listener);
        if (mapped != null) {
            target.removeListener(mapped);
        }
    }

    @Override
    public void fireChanged(Object source) {
        target.fireChanged(source);
    }

    @Override
    public String getAddress() {
        return target.getAddress();
    }
}
