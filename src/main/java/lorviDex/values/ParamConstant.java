package lorviDex.values;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.observable.EditableParam;
import lorviDex.param.Parameter;

/**
 * A read-only view of a value, such as a name: shows the fallback while the value is empty and
 * ignores writes.
 */
public class ParamConstant<T> extends ParameterAdapter<T, T> implements EditableParam<T> {
    private final T fallback;

    public ParamConstant(Parameter<T> wrapped, T fallback) {
        super(wrapped);
        this.fallback = fallback;
    }

    @Override
    public T convertFrom(T value) {
        return value == null || "".equals(value) ? fallback : value;
    }

    @Override
    public T convertTo(T value) {
        return value;
    }

    @Override
    public void setValue(T value, Object source) {
    }

    @Override
    public void changeValue(T value, Object source) {
    }

    /** The value as text (the fallback while the value is empty); "" for no value at all. */
    public String getText() {
        T value = getValue();
        return value == null ? "" : String.valueOf(value);
    }
}
