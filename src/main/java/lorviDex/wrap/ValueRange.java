package lorviDex.wrap;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * A read-only switch that is on while a selector holds a value from min to max (both included).
 */
public class ValueRange extends ParameterAdapter<Integer, Boolean> {
    private final int min;
    private final int max;

    public ValueRange(Parameter<Integer> selector, int min, int max) {
        super(selector);
        this.min = min;
        this.max = max;
    }

    @Override
    public Boolean convertFrom(Integer value) {
        return value != null && value >= min && value <= max;
    }

    @Override
    public void setValue(Boolean value, Object source) {
    }

    @Override
    public void changeValue(Boolean value, Object source) {
    }
}
