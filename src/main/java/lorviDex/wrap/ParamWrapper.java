package lorviDex.wrap;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * The opposite of a switch: on while the wrapped switch is off and the other way round, as an
 * on switch over a mute or bypass flag.
 */
public class ParamWrapper<T extends Boolean> extends ParameterAdapter<T, Boolean> {
    public ParamWrapper(Parameter<T> wrapped) {
        super(wrapped);
    }

    @Override
    public Boolean convertFrom(T value) {
        return value == null ? Boolean.TRUE : !value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T convertTo(Boolean value) {
        return (T) Boolean.valueOf(value == null || !value);
    }
}
