package lorviDex.listing;

import lorviDex.param.Parameter;
import lorviDex.values.ParamConstant;

/**
 * An entry of a list of channels as list views show it: its name, its number and whether it can
 * be picked.
 */
public interface ListEntry {

    ParamConstant<String> getNameValue();

    Parameter<Integer> getCountValue();

    boolean isEnabled();
}
