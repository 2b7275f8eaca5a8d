package lorviDex.adapters;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A switch that is on while a number parameter holds one value; switching it on sets that value.
 * Switching it off leaves the number as it is.
 */
public final class EqualsParameter implements Parameter<Boolean>, ParameterListener<Integer> {
    private final Parameter<Integer> source;
    private final int value;
    private final List<ParameterListener<Boolean>> listeners = new CopyOnWriteArrayList<>();

    public EqualsParameter(Parameter<Integer> source, int value) {
        this.source = source;
        this.value = value;
    }

    @Override
    public Boolean getValue() {
        final Integer current = this.source.getValue();
        return current != null && current == this.value;
    }

    @Override
    public void setValue(Boolean on, Object origin) {
        if (Boolean.TRUE.equals(on)) {
            this.source.setValue(this.value, origin);
        }
    }

    @Override
    public void addListener(ParameterListener<Boolean> listener) {
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
        if (this.listeners.size() == 1) {
            this.source.addListener(this);
        }
    }

    @Override
    public void removeListener(ParameterListener<Boolean> listener) {
        if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
            this.source.removeListener(this);
        }
    }

    @Override
    public void dataChanged(Integer current, Object origin) {
        final Boolean on = current != null && current == this.value;
        for (ParameterListener<Boolean> listener : this.listeners) {
            listener.dataChanged(on, origin);
        }
    }
}
