package lorviDex.option;

import lorviDex.param.Parameter;

/**
 * A choice made with two parameters: the value (the group or type picked) and the index of the
 * item within it.
 */
@SuppressWarnings("rawtypes")
public interface OptionParam {

    /** The parameter that picks the item. */
    Parameter indexParam();

    /** The parameter that picks the group (type) of the item. */
    Parameter typeParam();

    /** The same as {@link #typeParam()}. */
    default Parameter valueParam() {
        return typeParam();
    }
}
