package lorviDex.binding;

import lorviDex.param.Parameter;

/**
 * A processing block of a strip whose kind (model, mode) is picked by a selector parameter.
 */
public interface ParamBinding {

    /** The parameter that picks the kind of the block, or null before one is attached. */
    Parameter<Integer> getSelector();

    /** Ties the block to the parameter that picks its kind; implementations keep it for getSelector. */
    default void attachSelector(final Parameter<Integer> selector) {
    }

    /** The same as {@link #attachSelector}. */
    default void setSelectorParameter(final Parameter<Integer> selector) {
        attachSelector(selector);
    }
}
