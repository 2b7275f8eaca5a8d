package lorviDex.attributes;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * A choice (the index of the chosen option) seen as a number, for controls that take numbers;
 * written numbers are rounded to the nearest index.
 */
public final class ChoiceValue extends ParameterAdapter<Integer, Float> {
    public ChoiceValue(Parameter<Integer> choice) {
        super(choice);
    }

    @Override
    public Float convertFrom(Integer index) {
        return index == null ? 0f : index.floatValue();
    }

    @Override
    public Integer convertTo(Float value) {
        return value == null ? 0 : Math.round(value);
    }
}
