package lorviDex.bits;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * A parameter passed through unchanged, so that the holder keeps its own listeners apart from
 * those of the wrapped parameter.
 */
public class ParameterWrapper<T> extends ParameterAdapter<T, T> {

    public ParameterWrapper(Parameter<T> wrapped) {
        super(wrapped);
    }

    @Override
    public T convertFrom(T value) {
        return value;
    }
}
