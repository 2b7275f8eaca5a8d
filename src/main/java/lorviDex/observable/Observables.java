package lorviDex.observable;

import lorviDex.convert.Context;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value held in memory that tells its listeners of every change; the factories make the common
 * kinds (plain, constant, with a context or options).
 */
public class Observables<T> implements Parameter<T> {
    protected T currentValue;
    protected final List<ParameterListener<T>> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private Option[] options;

    public Observables(T value) {
        this.currentValue = value;
    }

    public Observables(T value, Context context) {
        this(value);
        this.context = context;
    }

    public static <T> Observables<T> of(T value) {
        return new Observables<>(value);
    }

    public static <T> Observables<T> of(T value, Context context) {
        return new Observables<>(value, context);
    }

    public static <T> Observables<T> of(T value, Option[] options) {
        Observables<T> o = new Observables<>(value);
        o.options = options;
        return o;
    }

    public static <T> Observables<T> create(T value) {
        return new Observables<>(value);
    }

    /** A value with its context and options; name only identifies it for the reader. */
    public static <T> Observables<T> create(Context context, String name, T value, Option[] options) {
        Observables<T> o = new Observables<>(value, context);
        o.options = options;
        return o;
    }

    /** As above, with a first listener. */
    public static <T> Observables<T> create(Context context, String name, T value, Option[] options, ParameterListener<T> listener) {
        Observables<T> o = create(context, name, value, options);
        o.addListener(listener);
        return o;
    }

    /** A value that never changes: writes are ignored. */
    public static <T> Observables<T> constant(T value) {
        return new Observables<T>(value) {
            @Override
            public void setValue(T v, Object source) {
            }
        };
    }

    @Override
    public T getValue() {
        return currentValue;
    }

    /** Stores the value and tells every listener, also when it is unchanged. */
    @Override
    public void setValue(T value, Object source) {
        currentValue = value;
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
    public void addListener(ParameterListener<T> listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void removeListener(ParameterListener<T> listener) {
        listeners.remove(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    public int listenerCount() {
        return listeners.size();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Option[] getOptions() {
        return options;
    }

    @Override
    public String toString() {
        return String.valueOf(currentValue);
    }
}
