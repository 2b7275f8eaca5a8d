package lorviDex.paramset;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * One text value written to several parameters at once (e.g. an effect's plugin name and library
 * name); it reads as the first parameter's value.
 */
public class ParameterSet<T> implements Parameter<String> {
    private final Parameter<T>[] members;
    private final Map<ParameterListener<String>, ParameterListener<T>> adapters = new IdentityHashMap<>();

    public ParameterSet(Parameter<T>[] members) {
        this.members = members;
    }

    @Override
    public String getValue() {
        final T value = members.length == 0 ? null : members[0].getValue();
        return value == null ? null : String.valueOf(value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValue(String value, Object source) {
        for (Parameter<T> member : members) {
            ((Parameter<Object>) member).setValue(value, source);
        }
    }

    /** Listeners hear changes of the first parameter. */
    @Override
    public void addListener(ParameterListener<String> listener) {
        if (members.length == 0 || adapters.containsKey(listener)) return;
        final ParameterListener<T> adapter = (value, source) ->
                listener.dataChanged(value == null ? null : String.valueOf(value), source);
        adapters.put(listener, adapter);
        members[0].addListener(adapter);
    }

    @Override
    public void removeListener(ParameterListener<String> listener) {
        final ParameterListener<T> adapter = adapters.remove(listener);
        if (adapter != null) members[0].removeListener(adapter);
    }
}
