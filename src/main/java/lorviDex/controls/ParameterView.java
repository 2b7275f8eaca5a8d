package lorviDex.controls;

import lorviDex.param.Parameter;

/**
 * A control that shows and edits one float parameter, and can be disabled when there is none.
 */
public interface ParameterView {

    void setEnabled(boolean enabled);

    void setParameter(Parameter<Float> parameter);
}
