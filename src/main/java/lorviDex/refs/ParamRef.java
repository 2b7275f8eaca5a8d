package lorviDex.refs;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * A switch over an int value: on while the value is onValue. Switching on writes onValue,
 * switching off writes offValue.
 */
public final class ParamRef extends ParameterAdapter<Integer, Boolean> {

    private final int onValue;
    private final int offValue;

    public ParamRef(Parameter<Integer> parameter, int onValue, int offValue) {
        super(parameter);
        this.onValue = onValue;
        this.offValue = offValue;
    }

    /**
     * A switch that selects onValue, one of a row of such switches over the same value: switching
     * it off writes onValue again, so one of the row always stays selected.
     */
    public ParamRef(Parameter<Integer> parameter, int onValue) {
        this(parameter, onValue, onValue);
    }

    @Override
    public Boolean convertFrom(Integer value) {
        return value != null && value == onValue;
    }

    @Override
    public Integer convertTo(Boolean value) {
        return Boolean.TRUE.equals(value) ? onValue : offValue;
    }
}
