package lorviDex.access;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A value kept in a plain field of some object, reached through a getter and a setter; a value set
 * here is written through the setter and told to the listeners.
 */
public final class PropertyAccessor<T> implements Parameter<T> {
    private final Supplier<T> getter;
    private final Consumer<T> setter;
    private final List<ParameterListener<T>> listeners = new CopyOnWriteArrayList<>();

    public PropertyAccessor(Supplier<T> getter, Consumer<T> setter) {
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public T getValue() {
        return this.getter.get();
    }

    @Override
    public void setValue(T value, Object source) {
        this.setter.accept(value);
        for (ParameterListener<T> listener : this.listeners) {
            listener.dataChanged(value, source);
        }
    }

    @Override
    public void addListener(ParameterListener<T> listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void removeListener(ParameterListener<T> listener) {
        this.listeners.remove(listener);
    }
}
