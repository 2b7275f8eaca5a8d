package lorviDex.adapter;

import lorviDex.convert.Context;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A parameter that stands for another one, the source, converting values on the way in and out.
 * It follows the source only while it has listeners; subclasses may follow more parameters from
 * {@link #onAttach} and {@link #onDetach}.
 */
public abstract class ParameterLink<T> implements Parameter<T>, ParameterListener<T> {
    protected final Parameter<T> source;
    private final List<ParameterListener<T>> listeners = new CopyOnWriteArrayList<>();

    public ParameterLink(Parameter<T> source) {
        this.source = source;
    }

    /** The value shown for a value of the source. */
    public abstract T fromValue(T value);

    /** The value of the source for a value set here. */
    public abstract T toValue(T value);

    @Override
    public T getValue() {
        return this.fromValue(this.source.getValue());
    }

    @Override
    public void setValue(T value, Object origin) {
        this.source.setValue(this.toValue(value), origin);
    }

    /** Shown with the context of the source. */
    @Override
    public Context getContext() {
        return this.source.getContext();
    }

    @Override
    public void addListener(ParameterListener<T> listener) {
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
        if (this.listeners.size() == 1) {
            this.onAttach();
        }
    }

    @Override
    public void removeListener(ParameterListener<T> listener) {
        if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
            this.onDetach();
        }
    }

    /** The first listener arrived: starts following the source. */
    public void onAttach() {
        this.source.addListener(this);
    }

    /** The last listener left: stops following the source. */
    public void onDetach() {
        this.source.removeListener(this);
    }

    /** A followed parameter changed: tells the listeners the value as it now reads. */
    @Override
    public void dataChanged(T value, Object origin) {
        final T shown = this.getValue();
        for (ParameterListener<T> listener : this.listeners) {
            listener.dataChanged(shown, origin);
        }
    }
}
