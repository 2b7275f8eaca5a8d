package lorviDex.mask;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One bit of a whole-number value as a switch: on while the bit is set; switching it sets or
 * clears only that bit.
 */
public class BitMask implements Parameter<Boolean>, ParameterListener<Integer> {
    private final Parameter<Integer> target;
    private final int bit;
    private final List<ParameterListener<Boolean>> listeners = new CopyOnWriteArrayList<>();

    public BitMask(Parameter<Integer> target, int bit) {
        this.target = target;
        this.bit = bit;
    }

    @Override
    public Boolean getValue() {
        final Integer value = target.getValue();
        return value != null && (value & bit) != 0;
    }

    @Override
    public void setValue(Boolean on, Object source) {
        final int value = Parameter.valueOr(target, 0);
        target.setValue(Boolean.TRUE.equals(on) ? value | bit : value & ~bit, source);
    }

    @Override
    public void addListener(ParameterListener<Boolean> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            if (listeners.size() == 1) {
                target.addListener(this);
            }
        }
    }

    @Override
    public void removeListener(ParameterListener<Boolean> listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            target.removeListener(this);
        }
    }

    @Override
    public void fireChanged(Object source) {
        final Boolean value = getValue();
        for (ParameterListener<Boolean> l : listeners) {
            l.dataChanged(value, source);
        }
    }

    @Override
    public void dataChanged(Integer value, Object source) {
        fireChanged(source);
    }
}
