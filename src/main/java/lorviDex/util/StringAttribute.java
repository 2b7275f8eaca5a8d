package lorviDex.util;

import lorviDex.convert.Context;
import lorviDex.observable.Observables;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

/**
 * A plain value attribute: shows the value of another parameter (its value, listeners, value
 * context and options) without its console binding, so it has no key or address of its own.
 */
public class StringAttribute<T> implements Parameter<T> {
    private final Parameter<T> value;

    public StringAttribute(Parameter<T> value) {
        this.value = value;
    }

    /**
     * A detached copy: an attribute over a new in-memory value that starts with the parameter's
     * current value, context and options. Null gives null.
     */
    public static <T> Parameter<T> copyOf(Parameter<T> parameter) {
        if (parameter == null) return null;
        Observables<T> copy = Observables.of(parameter.getValue(), parameter.getContext());
        Option[] options = parameter.getOptions();
        return options == null ? new StringAttribute<>(copy) : new StringAttribute<T>(copy) {
            @Override
            public Option[] getOptions() {
                return options;
            }
        };
    }

    /** For a field that should let go of its parameter: always gives null. */
    public static <T> Parameter<T> release(Parameter<T> parameter) {
        return null;
    }

    @Override
    public T getValue() {
        return value.getValue();
    }

    @Override
    public void setValue(T v, Object source) {
        value.setValue(v, source);
    }

    @Override
    public void addListener(ParameterListener<T> listener) {
        value.addListener(listener);
    }

    @Override
    public void removeListener(ParameterListener<T> listener) {
        value.removeListener(listener);
    }

    @Override
    public void fireChanged(Object source) {
        value.fireChanged(source);
    }

    @Override
    public Context getContext() {
        return value.getContext();
    }

    @Override
    public Option[] getOptions() {
        return value.getOptions();
    }
}
