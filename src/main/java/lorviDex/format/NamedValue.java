package lorviDex.format;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

/**
 * The name of a whole-number value from a list of names: value 2 of {"a", "b", "c"} shows "c",
 * a value outside the list shows the number.
 */
public final class NamedValue extends Observables<String> implements ParameterListener<Integer> {
    private final Parameter<Integer> value;
    private final String[] names;

    public NamedValue(Parameter<Integer> value, String[] names) {
        super("");
        this.value = value;
        this.names = names;
        value.addListener(this);
        dataChanged(value.getValue(), null);
    }

    @Override
    public void dataChanged(Integer index, Object source) {
        final String name = index == null ? "" : index >= 0 && index < names.length ? names[index] : String.valueOf(index);
        super.setValue(name, source);
    }

    /** The name follows the value; it is not set from outside. */
    @Override
    public void setValue(String name, Object source) {
    }

    /** Stops following the value. */
    @Override
    public void dispose() {
        value.removeListener(this);
        super.dispose();
    }
}
