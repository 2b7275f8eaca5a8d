package lorviDex.values;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * One choice of a selector as a switch: on while the selector stores value; switching on selects
 * it, switching off selects offValue (the first other choice, 0 or 1, by default).
 */
public class SelectorFlag extends ParameterAdapter<Integer, Boolean> {
    private final int value;
    private final int offValue;

    public SelectorFlag(Parameter<Integer> wrapped, int value, int offValue) {
        super(wrapped);
        this.value = value;
        this.offValue = offValue;
    }

    public SelectorFlag(Parameter<Integer> wrapped, int value) {
        this(wrapped, value, value == 0 ? 1 : 0);
    }

    @Override
    public Boolean convertFrom(Integer v) {
        return v != null && v == value;
    }

    @Override
    public Integer convertTo(Boolean on) {
        if (Boolean.TRUE.equals(on)) return value;
        Integer v = wrapped.getValue();
        return v != null && v != value ? v : offValue;
    }
}
