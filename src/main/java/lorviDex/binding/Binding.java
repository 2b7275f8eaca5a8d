package lorviDex.binding;

import lorviDex.convert.Context;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A value shown as a parameter: either another parameter, which subclasses may present in another
 * form, or a field read and written through a getter and a setter. The bound parameter is
 * listened to only while this one has listeners.
 */
public class Binding<T> implements Parameter<T>, ParameterListener<Object> {
    @SuppressWarnings("rawtypes")
    protected final Parameter parameter;
    private final Supplier<T> getter;
    private final Consumer<T> setter;
    private final List<ParameterListener<T>> listeners = new CopyOnWriteArrayList<>();

    public Binding(Parameter<?> parameter) {
        this.parameter = parameter;
        this.getter = null;
        this.setter = null;
    }

    public Binding(Supplier<T> getter, Consumer<T> setter) {
        this.parameter = null;
        this.getter = getter;
        this.setter = setter;
    }

    /** The bound parameter; null for a getter and setter binding. */
    @SuppressWarnings("rawtypes")
    public Parameter getParameter() {
        return parameter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        return parameter != null ? (T) parameter.getValue() : getter.get();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValue(T value, Object source) {
        if (parameter != null) {
            parameter.setValue(value, source);
        } else {
            setter.accept(value);
            fireChanged(source);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void changeValue(T value, Object source) {
        if (parameter != null) {
            parameter.changeValue(value, source);
        } else {
            setter.accept(value);
            fireChanged(source);
        }
    }

    /** Reads the value again and tells the listeners. */
    public void update() {
        fireChanged(null);
    }

    @Override
    public void addListener(ParameterListener<T> listener) {
        if (listeners.contains(listener)) return;
        listeners.add(listener);
        if (listeners.size() == 1) attach();
    }

    @Override
    public void removeListener(ParameterListener<T> listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) detach();
    }

    /** Starts following the bound parameter. */
    @SuppressWarnings("unchecked")
    public void attach() {
        if (parameter != null) parameter.addListener(this);
    }

    /** Stops following the bound parameter. */
    @SuppressWarnings("unchecked")
    public void detach() {
        if (parameter != null) parameter.removeListener(this);
    }

    @Override
    public void dataChanged(Object value, Object source) {
        fireChanged(source);
    }

    @Override
    public void fireChanged(Object source) {
        T value = getValue();
        for (ParameterListener<T> l : listeners) {
            l.dataChanged(value, source);
        }
    }

    @Override
    public Context getContext() {
        return parameter != null ? parameter.getContext() : null;
    }

    @Override
    public String getAddress() {
        return parameter != null ? parameter.getAddress() : null;
    }

    /** Stops listening and forgets the listeners. */
    public void release() {
        listeners.clear();
        detach();
    }

    @Override
    public void dispose() {
        release();
    }
}
