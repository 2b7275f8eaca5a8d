package lorviDex.adapter;

import lorviDex.convert.Context;
import lorviDex.keys.Keyed;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A parameter shown through another one: values are converted from the wrapped parameter's type
 * and back, and the wrapped parameter is listened to only while this one has listeners.
 */
public abstract class ParameterAdapter<S, T> implements Parameter<T>, ParameterListener<S> {
    protected final Parameter<S> wrapped;
    protected final List<ParameterListener<T>> listeners = new CopyOnWriteArrayList<>();

    public ParameterAdapter(Parameter<S> wrapped) {
        this.wrapped = wrapped;
    }

    /** The wrapped parameter's value as this parameter's value. */
    public abstract T convertFrom(S value);

    /** This parameter's value as the wrapped parameter's value; unchanged unless overridden. */
    @SuppressWarnings("unchecked")
    public S convertTo(T value) {
        return (S) value;
    }

    public final Parameter<S> getWrapped() {
        return wrapped;
    }

    @Override
    public T getValue() {
        return convertFrom(wrapped.getValue());
    }

    @Override
    public void setValue(T value, Object source) {
        wrapped.setValue(convertTo(value), source);
    }

    @Override
    public void changeValue(T value, Object source) {
        wrapped.changeValue(convertTo(value), source);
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

    /** Starts following the wrapped parameter. */
    public void attach() {
        wrapped.addListener(this);
    }

    /** Stops following the wrapped parameter. */
    public void detach() {
        wrapped.removeListener(this);
    }

    @Override
    public void dataChanged(S value, Object source) {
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
        return wrapped.getContext();
    }

    @Override
    public Option[] getOptions() {
        return wrapped.getOptions();
    }

    @Override
    public Keyed getKey() {
        return wrapped.getKey();
    }

    @Override
    public String getAddress() {
        return wrapped.getAddress();
    }

    @Override
    public void dispose() {
        listeners.clear();
        detach();
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
