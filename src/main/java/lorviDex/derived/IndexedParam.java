package lorviDex.derived;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * One position of a selector as a switch: on while the selector stores index; switching on stores
 * index, switching off stores offValue.
 */
public class IndexedParam extends ParameterAdapter<Integer, Boolean> {
    private final int index;
    private final int offValue;

    public IndexedParam(Parameter<Integer> wrapped, int index, int offValue) {
        super(wrapped);
        this.index = index;
        this.offValue = offValue;
    }

    @Override
    public Boolean convertFrom(Integer value) {
        return value != null && value == index;
    }

    @Override
    public Integer convertTo(Boolean on) {
        if (Boolean.TRUE.equals(on)) return index;
        Integer v = wrapped.getValue();
        return v != null && v != index ? v : offValue;
    }
}
