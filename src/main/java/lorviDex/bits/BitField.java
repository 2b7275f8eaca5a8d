package lorviDex.bits;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;

/**
 * A whole number packed into some bits of a parameter that the console keeps as one word: width
 * bits from shift up. Setting it leaves the other bits of the word as they are.
 */
public class BitField extends ParameterAdapter<Float, Integer> {
    private final int shift;
    private final int mask;
    private final Context context;

    public BitField(Parameter<Float> word, int shift, int width, Context context) {
        super(word);
        this.shift = shift;
        this.mask = width >= 31 ? -1 : (1 << width) - 1;
        this.context = context;
    }

    static int word(Float value) {
        return value == null ? 0 : Math.round(value);
    }

    @Override
    public Integer convertFrom(Float value) {
        return (word(value) >>> shift) & mask;
    }

    @Override
    public Float convertTo(Integer value) {
        int field = value == null ? 0 : value & mask;
        int word = word(wrapped.getValue()) & ~(mask << shift);
        return (float) (word | (field << shift));
    }

    @Override
    public Context getContext() {
        return context;
    }
}
