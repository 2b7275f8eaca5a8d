package lorviDex.keyfilter;

import lorviDex.binding.Binding;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorNode;

/**
 * The key (side-chain) filter of a dynamics block: a shelf whose mode picks low shelf (1) or high
 * shelf (any other value), its corner frequency and its slope.
 */
public class KeyFilter implements ProcessorNode {
    public final Parameter<Integer> modeParam;
    public final Parameter<Float> keyFreq;
    private final Slope slope;

    public KeyFilter(final Parameter<Integer> modeParam, final Parameter<Float> keyFreq, final Parameter<Float> slope) {
        this.modeParam = modeParam;
        this.keyFreq = keyFreq;
        this.slope = new Slope(slope);
    }

    @Override
    public Parameter<Integer> getModeParam() {
        return this.modeParam;
    }

    public Slope getSlope() {
        return this.slope;
    }

    /** The slope of the shelf, with the scale its values are shown on. */
    public static final class Slope extends Binding<Float> {
        public Slope(final Parameter<Float> slope) {
            super(slope);
        }

        public Context getScale() {
            return this.getContext();
        }
    }
}
