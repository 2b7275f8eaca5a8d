package lorviDex.control;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * A choice shown as a number: the stored value of the chosen entry; a number written picks the
 * entry of the nearest whole value.
 */
public class DiscreteControl extends ParameterAdapter<Integer, Float> {
    public DiscreteControl(Parameter<Integer> choice) {
        super(choice);
    }

    @Override
    public Float convertFrom(Integer value) {
        return value == null ? null : (float) value;
    }

    @Override
    public Integer convertTo(Float value) {
        return value == null ? null : Math.round(value);
    }
}
