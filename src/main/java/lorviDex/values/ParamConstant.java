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
    /** The value shown, under the name some callers use. */
    public final Parameter<T> param;

    public ParamConstant(Parameter<T> wrapped, T fallback) {
        super(wrapped);
        this.fallback = fallback;
        this.param = wrapped;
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

    /** The text shown while the value is empty, such as a strip's numbered default name ("Ch 1"). */
    public String getNumberText() {
        return fallback == null ? "" : String.valueOf(fallback);
    }

    /** The same as {@link #getText()}. */
    public String text() {
        return getText();
    }

    /** The same as {@link #getText()}. */
    public String asText() {
        return getText();
    }
}
