package lorviDex.derived;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * A switch shown as a number: onValue while on, 0 while off; any number above half of onValue
 * written turns it on.
 */
public class BooleanToFloat extends ParameterAdapter<Boolean, Float> {
    private final float onValue;

    public BooleanToFloat(Parameter<Boolean> wrapped, float onValue) {
        super(wrapped);
        this.onValue = onValue;
    }

    @Override
    public Float convertFrom(Boolean value) {
        return Boolean.TRUE.equals(value) ? onValue : 0f;
    }

    @Override
    public Boolean convertTo(Float value) {
        return value != null && Math.abs(value) > Math.abs(onValue) / 2f;
    }
}
