package lorviDex.proxy;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value shown through another whole-number value. It follows the target only while it has
 * listeners of its own: the first listener activates it, the last one leaving deactivates it.
 */
public class ParamProxy implements Parameter<Object>, ParameterListener<Integer> {
    protected final Parameter<Integer> target;
    private final List<ParameterListener<Object>> listeners = new CopyOnWriteArrayList<>();

    public ParamProxy(Parameter<Integer> target) {
        this.target = target;
    }

    @Override
    public Object getValue() {
        return target.getValue();
    }

    @Override
    public void setValue(Object value, Object source) {
        target.setValue((Integer) value, source);
    }

    /** Starts following the target. */
    public void activate() {
        target.addListener(this);
    }

    /** Stops following the target. */
    public void deactivate() {
        target.removeListener(this);
    }

    @Override
    public void addListener(ParameterListener<Object> listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (listeners.size() == 1) {
            activate();
        }
    }

    @Override
    public void removeListener(ParameterListener<Object> listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            deactivate();
        }
    }

    @Override
    public void fireChanged(Object source) {
        final Object value = getValue();
        for (ParameterListener<Object> l : listeners) {
            l.dataChanged(value, source);
        }
    }

    @Override
    public void dataChanged(Integer value, Object source) {
        fireChanged(source);
    }
}
