package lorviDex.bindings;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A switch that is on while a list holds an element: switching it on adds the element, switching
 * it off removes it.
 */
public final class ContainsParameter<T> implements Parameter<Boolean> {
    private final T element;
    private final List<T> list;
    private final List<ParameterListener<Boolean>> listeners = new CopyOnWriteArrayList<>();

    public ContainsParameter(T element, List<T> list) {
        this.element = element;
        this.list = list;
    }

    @Override
    public Boolean getValue() {
        return this.list.contains(this.element);
    }

    @Override
    public void setValue(Boolean on, Object source) {
        final boolean has = this.list.contains(this.element);
        if (Boolean.TRUE.equals(on) && !has) {
            this.list.add(this.element);
        } else if (!Boolean.TRUE.equals(on) && has) {
            this.list.remove(this.element);
        } else {
            return;
        }
        for (ParameterListener<Boolean> listener : this.listeners) {
            listener.dataChanged(!has, source);
        }
    }

    @Override
    public void addListener(ParameterListener<Boolean> listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void removeListener(ParameterListener<Boolean> listener) {
        this.listeners.remove(listener);
    }
}
