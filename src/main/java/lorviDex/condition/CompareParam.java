package lorviDex.condition;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether a number differs from a reference value, as a switch that follows the number (for
 * example a delay that is in use while its time is not 0). It cannot be set.
 */
public final class CompareParam implements Parameter<Boolean> {
    private final Parameter<Float> source;
    private final float reference;
    private final List<ParameterListener<Boolean>> listeners = new CopyOnWriteArrayList<>();
    private final ParameterListener<Float> sourceListener = (value, origin) -> this.fireChanged(origin);

    public CompareParam(Parameter<Float> source, float reference) {
        this.source = source;
        this.reference = reference;
    }

    @Override
    public Boolean getValue() {
        final Float value = this.source.getValue();
        return value != null && Float.compare(value, this.reference) != 0;
    }

    @Override
    public void setValue(Boolean value, Object source) {
    }

    @Override
    public void addListener(ParameterListener<Boolean> listener) {
        if (this.listeners.isEmpty()) {
            this.source.addListener(this.sourceListener);
        }
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void removeListener(ParameterListener<Boolean> listener) {
        this.listeners.remove(listener);
        if (this.listeners.isEmpty()) {
            this.source.removeListener(this.sourceListener);
        }
    }

    @Override
    public void fireChanged(Object source) {
        final Boolean value = this.getValue();
        for (ParameterListener<Boolean> listener : this.listeners) {
            listener.dataChanged(value, source);
        }
    }
}
