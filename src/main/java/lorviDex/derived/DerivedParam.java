package lorviDex.derived;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * A read-only value worked out from one or more parameters; subclasses say how in getValue and
 * which parameters they follow in attach and detach. Each change of a followed parameter goes to
 * onChange, which tells the listeners.
 */
public class DerivedParam<T> extends ParameterAdapter<T, T> {
    public DerivedParam(Parameter<T> source) {
        super(source);
    }

    @Override
    public T convertFrom(T value) {
        return value;
    }

    @Override
    public void setValue(T value, Object source) {
    }

    @Override
    public void changeValue(T value, Object source) {
    }

    @Override
    public void dataChanged(T value, Object source) {
        onChange(value, source);
    }

    /** A followed parameter changed to value, written by source. */
    public void onChange(Object value, Object source) {
        fireChanged(source);
    }
}
