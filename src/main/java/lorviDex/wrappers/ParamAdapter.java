package lorviDex.wrappers;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * A whole-number parameter seen as a number parameter (for controls that take floats); written
 * values are rounded to the nearest whole number.
 */
public final class ParamAdapter extends ParameterAdapter<Integer, Float> {
    public ParamAdapter(Parameter<Integer> wrapped) {
        super(wrapped);
    }

    @Override
    public Float convertFrom(Integer value) {
        return value == null ? 0f : value.floatValue();
    }

    @Override
    public Integer convertTo(Float value) {
        return value == null ? 0 : Math.round(value);
    }
}
