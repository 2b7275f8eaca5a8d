package lorviDex.bits;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * A whole-number parameter, such as a bit field, seen as a float parameter with the same stored
 * value and the same context, for controls that take float values.
 */
public class MappedParameter extends ParameterAdapter<Integer, Float> {

    public MappedParameter(Parameter<Integer> wrapped) {
        super(wrapped);
    }

    @Override
    public Float convertFrom(Integer value) {
        return value == null ? null : value.floatValue();
    }

    @Override
    public Integer convertTo(Float value) {
        return value == null ? 0 : Math.round(value);
    }
}
