package lorviDex.binding;

import lorviDex.convert.Context;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.pref.IntPreference;

import java.util.HashMap;
import java.util.Map;

/**
 * A whole-number preference seen as a number value, for controls that move in fractions: the
 * value is read as a float and rounded when it is stored.
 */
public final class IntPrefBinding implements Parameter<Float> {
    private final IntPreference preference;
    private final Map<ParameterListener<Float>, ParameterListener<Object>> listeners = new HashMap<>();

    public IntPrefBinding(IntPreference preference) {
        this.preference = preference;
    }

    @Override
    public Float getValue() {
        Object v = preference.getValue();
        return v instanceof Number ? ((Number) v).floatValue() : 0f;
    }

    @Override
    public void setValue(Float value, Object source) {
        preference.setValue(Math.round(value == null ? 0f : value), source);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addListener(ParameterListener<Float> listener) {
        if (listeners.containsKey(listener)) {
            return;
        }
        ParameterListener<Object> forward = (value, source) -> listener.dataChanged(getValue(), source);
        listeners.put(listener, forward);
        preference.addListener(forward);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void removeListener(ParameterListener<Float> listener) {
        ParameterListener<Object> forward = listeners.remove(listener);
        if (forward != null) {
            preference.removeListener(forward);
        }
    }

    @Override
    public Context getContext() {
        return preference.getContext();
    }
}
