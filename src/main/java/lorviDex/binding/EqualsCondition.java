package lorviDex.binding;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

import java.util.Objects;

/**
 * A read-only switch that is on while a parameter holds a given value.
 */
public class EqualsCondition<T> extends ParameterAdapter<T, Boolean> {
    private final Object value;

    public EqualsCondition(Parameter<T> parameter, Object value) {
        super(parameter);
        this.value = value;
    }

    @Override
    public Boolean convertFrom(T current) {
        return Objects.equals(current, value);
    }

    @Override
    public void setValue(Boolean value, Object source) {
    }

    @Override
    public void changeValue(Boolean value, Object source) {
    }
}
