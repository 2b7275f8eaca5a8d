package lorviDex.processor;

import lorviDex.param.Parameter;

/**
 * A processing block of a channel whose curve view changes with its mode (filter type, detector
 * mode ...).
 */
public interface ProcessorNode {

    /** The mode of the block; the curve is drawn anew when it changes. */
    Parameter<Integer> getModeParam();
}
