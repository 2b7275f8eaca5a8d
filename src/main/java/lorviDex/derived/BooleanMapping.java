package lorviDex.derived;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;

import java.util.function.Supplier;

/**
 * A switch shown as a number: trueValue while it is on, falseValue while off; any other number
 * written turns it off. An optional supplier gives the context of the number, such as its choices.
 */
public class BooleanMapping extends ParameterAdapter<Boolean, Integer> {
    private final int trueValue;
    private final int falseValue;
    private final Supplier<Context> context;

    public BooleanMapping(Parameter<Boolean> wrapped, int trueValue, int falseValue, Supplier<Context> context) {
        super(wrapped);
        this.trueValue = trueValue;
        this.falseValue = falseValue;
        this.context = context;
    }

    public BooleanMapping(Parameter<Boolean> wrapped, int trueValue, int falseValue) {
        this(wrapped, trueValue, falseValue, null);
    }

    @Override
    public Integer convertFrom(Boolean value) {
        return Boolean.TRUE.equals(value) ? trueValue : falseValue;
    }

    @Override
    public Boolean convertTo(Integer value) {
        return value != null && value == trueValue;
    }

    @Override
    public Context getContext() {
        return context == null ? null : context.get();
    }
}
