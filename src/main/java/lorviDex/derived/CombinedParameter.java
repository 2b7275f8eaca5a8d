package lorviDex.derived;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.observable.Observables;

/**
 * An index that counts only while its switch is on: the index while enabled, -1 while disabled.
 * Writing -1 (or less) turns the switch off; writing an index stores it and turns the switch on.
 */
public class CombinedParameter extends Observables<Integer> {
    private final Parameter<Integer> index;
    private final Parameter<Boolean> enabled;
    private final ParameterListener<Object> follower = (value, source) -> fireChanged(source);

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CombinedParameter(Parameter<Integer> index, Parameter<Boolean> enabled) {
        super(-1);
        this.index = index;
        this.enabled = enabled;
        index.addListener((ParameterListener) follower);
        enabled.addListener((ParameterListener) follower);
    }

    @Override
    public Integer getValue() {
        if (!Boolean.TRUE.equals(enabled.getValue())) return -1;
        Integer v = index.getValue();
        return v == null ? -1 : v;
    }

    @Override
    public void setValue(Integer value, Object source) {
        if (value == null || value < 0) {
            enabled.setValue(Boolean.FALSE, source);
        } else {
            index.setValue(value, source);
            enabled.setValue(Boolean.TRUE, source);
        }
    }

    /** Stops following the index and the switch. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void dispose() {
        index.removeListener((ParameterListener) follower);
        enabled.removeListener((ParameterListener) follower);
        removeAllListeners();
    }
}
