package lorviDex.dl;

import lorviDex.binding.ParamBinding;
import lorviDex.param.Parameter;

/**
 * A dynamics section of a strip whose kind (gate, ducker, expander ...) is picked by its mode.
 */
public interface DynamicsSection extends ParamBinding {
    /** The value that picks the mode of the section. */
    Parameter<Integer> getMode();

    /** The mode picks the kind of the section. */
    @Override
    default Parameter<Integer> getSelector() {
        return getMode();
    }
}
