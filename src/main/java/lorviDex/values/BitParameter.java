package lorviDex.values;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * One switch of a number that holds several as bits: on while the bits of mask are set; switching
 * sets or clears them and keeps the other bits.
 */
public class BitParameter extends ParameterAdapter<Integer, Boolean> {
    private final int mask;

    public BitParameter(Parameter<Integer> wrapped, int mask) {
        super(wrapped);
        this.mask = mask;
    }

    @Override
    public Boolean convertFrom(Integer value) {
        return value != null && (value & mask) == mask;
    }

    @Override
    public Integer convertTo(Boolean on) {
        int v = wrapped.getValue() == null ? 0 : wrapped.getValue();
        return Boolean.TRUE.equals(on) ? v | mask : v & ~mask;
    }
}
