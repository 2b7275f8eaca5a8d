package lorviDex.bits;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * A switch kept in one or more bits of a parameter that the console keeps as one word: on while
 * any bit of mask is set. Switching it sets or clears those bits and leaves the others.
 */
public class BitFlag extends ParameterAdapter<Float, Boolean> {
    private final int mask;

    public BitFlag(Parameter<Float> word, int mask) {
        super(word);
        this.mask = mask;
    }

    @Override
    public Boolean convertFrom(Float value) {
        return (BitField.word(value) & mask) != 0;
    }

    @Override
    public Float convertTo(Boolean on) {
        int word = BitField.word(wrapped.getValue());
        return (float) (Boolean.TRUE.equals(on) ? word | mask : word & ~mask);
    }
}
